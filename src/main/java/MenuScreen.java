/**
 * Runs a four-position menu carousel plus a two-choice pop-up: the subclass draws items, arrows,
 * prompts, page and soft keys, while this class keeps the cursor and timing. Key handlers only set
 * bits in inputFlags; update, called once per frame, draws, then consumes and clears those bits,
 * so presses between frames merge and at most one action runs. labels, texts, menuOpen, busy and
 * selectedText are static, so all instances share them.
 */
public abstract class MenuScreen {
	   /**
	    * Indexed by cursor 0 to 3; a null or empty label hides the prompt and blocks selection.
	    */
	   private static String[] labels=new String[]{null,null,null,null};
	   private static String[] texts=new String[]{null,null,null,null};

		   
		   
		   
		   
		   
		   private int subIndex;
		   private int cursor;
		   private int inputFlags;
		   private int frame;
			private int arrowOffset;
			
			public static boolean menuOpen;
			public static boolean busy = false;
			
			
			
			public static String selectedText ;
			


   public abstract void showItem(int id);
   
   public abstract void drawLeftArrow(int offset);
   
   public abstract void drawRightArrow(int amount);
   
   public abstract void drawDownloadPrompt();
   
   public abstract void drawVisitPrompt();
   
   public abstract void drawLogo();
   
   public abstract void drawLines(int row, String[] lines);
   
   public abstract void drawPage( int page);
   
   public abstract void drawSoftKeys(boolean open);
   
   public abstract String[] createLabels();
   
   public abstract String[] createTexts();
   
   public abstract void prepare();
   
   public abstract void onReset();
   
   public MenuScreen()
	{	
	   menuOpen = false;
	   subIndex = 0;
	   cursor = 0;
	   inputFlags = 0;
	   frame = 0;
	   arrowOffset = 0;
	   // These abstract calls run before subclass field initializers, so implementations must not
	   // rely on subclass fields.
	   labels=createLabels();
	   texts=createTexts();
	}
   
   /**
    * Each frame runs in this order: prepare, show the item, animate, blink the label, draw text,
    * draw the page, drawSoftKeys, then consume input.
    */
   public final void update(){
	  
			frame ++;
			
			prepare();
			
			switch(cursor)
			{
				case 0:
					showItem(0);
					break;
				case 1:
					showItem(1);
					break;
				case 2:
					showItem(2);
					break;
				case 3:
					drawLogo();
					break;
			}
			
			// Oscillate the arrow offset every four frames
			if(frame % 8 >= 0 && frame % 8 < 4)
			{
				// Frames with frame % 8 from 0 to 3 add one and the next four subtract one, e.g.
				// frames 8 to 11 add and 12 to 15 subtract; an open menu freezes the offset.
				if(!menuOpen)
					arrowOffset ++;
				drawLeftArrow(-arrowOffset);
				drawRightArrow(arrowOffset);
			}
			else
			{
				if(!menuOpen)
					arrowOffset --;
				drawLeftArrow(-arrowOffset);
				drawRightArrow(arrowOffset);
			}
				
			// Draw label
			if(cursor == 3)
			{
				// Shown while frame % 16 is 0 to 8, e.g. frame 20 gives 4 and draws, frame 25
				// gives 9 and skips. The else pairs with the inner if, so busy is cleared only in
				// a shown phase with an empty label.
				if((frame % 16 >= 0 && frame % 16 <= 8) || menuOpen)
					if(labels[cursor] != null && labels[cursor].length() > 0)
					{
						drawVisitPrompt();
						busy = true;
					}
					else
						busy = false;
			}	
			else
			{
				if((frame % 16 >= 0 && frame % 16 <= 8) || menuOpen)
					if(labels[cursor] != null && labels[cursor].length() > 0)
					{
						drawDownloadPrompt();
						busy = true;
					}
					else
						busy = false;
			}
						
			// Draw text
			if(texts[cursor] != null && texts[cursor].length() > 0)
				drawLines(cursor, texts);
			
			// Draw page
			if( menuOpen )
				drawPage( subIndex);
			
			drawSoftKeys(menuOpen);
			
			// Get the input
			if(menuOpen)
				handleMenuInput();
			else
				applyInput();
		}
	    
	      
	 

  
   
   public final void pressRight(){
      inputFlags |= 1;
      
   }
   
   public final void pressLeft(){
      inputFlags |= 2;
      
   }
   
   public final void pressFire(){
      inputFlags |= 4;   
   }
   
   public final void pressBack(){
      inputFlags |= 8;
      
   }
   
   /**
    * Select is bit 16, combined with bit 1 or bit 2 to give 17 and 18.
    */
   public final void pressUp(){
      // Because bit 1 is included, a closed menu treats up like right; in the pop-up, 17 toggles
      // subIndex.
      inputFlags |= 17;
      
   }
   
   public final void pressSelect(){
      // applyInput has no branch for bit 16, so select does nothing while the pop-up is closed.
      inputFlags |= 16;
      
   }
   
   public final void pressDown(){
      // Includes bit 2, so a closed menu treats down like left; in the pop-up, 18 confirms
      // subIndex.
      inputFlags |= 18;
      
   }
   
   private void applyInput()
	{
		
		// Only the first match in the order right, left, fire, back acts.
		if((inputFlags & 1) == 1)
		{
			nextItem();
		}
		else
		if((inputFlags & 2) == 2)
		{
			previousItem();
		}
		
		else
		if((inputFlags & 4) == 4)
		{
			if(labels [cursor] != null)
			{
				boolean canSelect = labels[cursor].length() > 0;
				
				// selectedText and gameState change together under the lock, and only for a
				// non-empty label.
				synchronized (Game.stateLock)
				{
					if(canSelect) 
					{
						selectedText = labels[cursor];
						Game.gameState = 2;
					}
				}
			}
			
		}
		
		else
		if((inputFlags & 8)==8)
		{
				 menuOpen = true;
		}
		
		inputFlags = 0;
	}
   
   
   // In the open menu, subIndex 0 resumes and 1 resets
   private void handleMenuInput()
	{
		// Checked before back and toggle, so down confirms: subIndex 0 closes the pop-up and 1
		// resets.
		if((inputFlags & 18)==18)
		{
			if(subIndex == 0)
			{
				menuOpen = false;
			}
			else
			if(subIndex == 1)
			{
				resetState();
			}
		}
			else
				if((inputFlags & 8)==8)
				{
					subIndex = 0;
					menuOpen = false;
				}
				else
				if((inputFlags & 17)==17)
				{
					if(subIndex == 0)
					{
						subIndex = 1;
					}
					else subIndex = 0;
				}
				else
				if((inputFlags & 16)==16)
				{
					if(subIndex == 0)
					{
						subIndex = 1;
					}
					else subIndex = 0;
				}
		
		inputFlags = 0;
	}
   private void previousItem()
	{
		cursor--;
		if(cursor < 0)
		{
			cursor = 3;	
		}
	}

private void nextItem()
	{
		cursor++;
		if(cursor > 3)
		{
			cursor = 0;
		}
	}





/**
 * menuOpen and every instance field return to their start values, busy and selectedText keep
 * theirs, and onReset then runs.
 */
private void resetState()
	{
		menuOpen = false;
		subIndex = 0;
		cursor = 0;
		inputFlags = 0;
		frame = 0;
		arrowOffset = 0;
				
				
		
		
		onReset();
		
	}
   
  
}
