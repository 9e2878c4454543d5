/*
 * Declares an empty utility class with no fields or methods.
 */
package eu.telridor.pet.unicorn.utilities;

public class Strings {

}
