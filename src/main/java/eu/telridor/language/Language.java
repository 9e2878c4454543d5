package eu.telridor.language;

/**
 * One selectable language entry; an iconId of zero or below means no flag is drawn.
 */
public class Language {
	private final int resId;
	private final int iconId;
	private final String locale;	
	
	/**
	 * 
	 * @param iconId Res Id of icon
	 * @param resId Res Id of language 
	 */
	public Language(int iconId, int resId, String locale){
		// Argument order is icon first, then name, unlike the field order.
		this.iconId = iconId;
		this.resId = resId;
		this.locale = locale;		
	}

	public int getResId() {
		return resId;
	}

	public int getIconId() {
		return iconId;
	}

	public String getLocale() {
		return locale;
	}	
}
