/*
 * Contract: add takes any Object, and clear and clean take no arguments.
 */
package eu.telridor.pet.unicorn.utilities.interfaces;

public interface Cleaner {

    void add(Object object);

    void clear();

    void clean();
}
