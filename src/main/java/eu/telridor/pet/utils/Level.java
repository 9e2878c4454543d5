package eu.telridor.pet.utils;

/**
 * Plain holder for a level number and its points. No validation is done.
 */
public class Level{
  int level;
  long points;
  
  public Level(int lev,long pnts) {
    this.level=lev;
    this.points=pnts;
  }
}
