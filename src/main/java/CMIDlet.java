/*
 * Creates the single Game in the constructor and exposes it and this MIDlet through static fields;
 * startApp puts the game on screen, pauseApp calls Game.pause, and destroyApp clears the display
 * before calling notifyDestroyed.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;
import javax.microedition.midlet.MIDlet;

public class CMIDlet extends MIDlet implements PlayerListener {
   static CMIDlet instance;
   static Game game;
   
   public CMIDlet() {
      // Assigned before new Game() runs, so anything that constructor reaches can already use
      // instance.
      instance = this;
      game = new Game();
   }
   public final void startApp() {
      Display.getDisplay(this).setCurrent(game);
   }
   
   public final void pauseApp() {
      Game.pause();
   		
   }
   
   public final void destroyApp(boolean unconditional) {
	   Display.getDisplay(this).setCurrent(null);
      notifyDestroyed();
   }

   // Called by the system to notify a change in playback state.
   public final void playerUpdate(Player player, String event, Object eventData) {
   		
   	
   }

   
}
