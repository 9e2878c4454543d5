package eu.telridor.pet.unicorn.notifications;

/**
 * List of warnings to be displayed 
 */
public enum Warnings {
    /**
     * SLEEPING is chosen only when no stat is below 70.
     */
    OK,
    HUNGRY,
    DIRTY,
    SAD,
    TIRED,
    SLEEPING;
}
