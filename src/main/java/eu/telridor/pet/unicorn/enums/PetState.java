/*
 * Enum of nine pet activity states, with IDLE as the first constant.
 */
package eu.telridor.pet.unicorn.enums;

public enum PetState {
    IDLE,
    SLEEPING,
    EATING,
    DRINKING,
    WALKING,
    SOMETHING, BRUSHING, PETTING, PLAYING
}
