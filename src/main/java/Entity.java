/**
 * Plain mutable record for one game object, with no methods; its package-visible fields are read
 * and written directly. Defaults matter: active starts true, label and text start empty rather
 * than null, and everything else starts at zero, false or null.
 */
final class Entity {
  int x;
  int y;
  int z;
  int life;
  short centerX;
  short centerY;
  byte kind;
  byte layer;
  short hitRadius;
  short frame;
  short delay;
  byte facing;
  short tile;
  int health;
  boolean active = true;
  
  short anim;
  
  short spriteId;
  short speedX;
  short frameX;
  short frameY;
  short drawWidth;
  short drawHeight;
  byte group;
  short minX;
  short minY;
  short maxX;
  short maxY;
  byte priority;
  Entity parent;
  boolean visible;
  int mass;
  short[] coords;
  boolean collidable;
  String label = "";
  byte weight;
  short speedY;
  short startX;
  short startY;
  String text = "";
  boolean flipped;
  boolean dead;
  boolean removed;
  short offsetX;
  short offsetY;
  Entity target;
  /**
   * Each instance allocates its own 18 child slots, all null at first.
   */
  Entity children[] = new Entity[18];
  int count;
  short velX;
  short velY;
  boolean locked;
  short accelX;
  short accelY;
  boolean hidden;
  boolean solid;
  short bonus;
  short bonusLimit;
  short cooldown;
  
  
  
}
