package eu.telridor.pet.unicorn.activity;

/**
 * Base of the screens behind the pet screen: shops, converter, quiz and language chooser.
 */
public class BackstageActivity extends UActivity {

}
