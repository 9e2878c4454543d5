/*
 * Declares a season's sky cube as two lifecycle calls, load and free, plus twelve getters that
 * each name one texture per face, for day and for night.
 */
package eu.telridor.pet.unicorn.game.world.loaders;

public interface WorldBitmaps {

    void load();
    
    void free();
    
    String getIdDayUp();
    
    String getIdDayDown();
    
    String getIdDayNorth();
    
    String getIdDaySouth();
    
    String getIdDayEast();
    
    String getIdDayWest();
    
    String getIdNightUp();
    
    String getIdNightDown();
    
    String getIdNightNorth();
    
    String getIdNightSouth();
    
    String getIdNightEast();
    
    String getIdNightWest();
    
}
