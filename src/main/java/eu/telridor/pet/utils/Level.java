/*
 * Pairs a level number with a point count in two package-visible fields.
 */
package eu.telridor.pet.utils;

public class Level{
  int level;
  long points;
  
  public Level(int level,long points) {
    this.level=level;
    this.points=points;
  }
}
