package eu.telridor.decorator;

/**
 * Store of the levels of skills that are bought one level at a time.
 */
public interface SkillShop {

	/** Raises the skill by one level. */
	void upgrade(String id);

	void setLevel(String id, int level);

	int getLevel(String id);
}
