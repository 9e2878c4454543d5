package eu.telridor.decorator;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import eu.telridor.decorator.exceptions.ItemException;
import eu.telridor.decorator.exceptions.LayoutException;
import eu.telridor.decorator.items.Item;
import eu.telridor.decorator.items.ItemGroup;
import eu.telridor.decorator.items.ItemRepeatable;
import eu.telridor.decorator.items.ItemSkill;
import eu.telridor.decorator.items.ItemView;
import eu.telridor.trainer.Trainer;
import eu.telridor.wallet.Currency;
import eu.telridor.wallet.Wallet;

import java.util.ArrayList;

/**
 * Classe che decora il layout di un'Activity con oggetti di tipo {@link Item}.
 */
public abstract class Decorator {

	/**
	 * Tag di log che definisce un'alias per ottenere i log generati dal tag che
	 * ha questo valore. 
	 */
	private final static String TAG = "Decorator";
	/** Eventuali messaggi da mostrare all'utente. */
	private final MessagesProvider messages;
	private final Activity activity;
	private Wallet wallet;
	private Trainer trainer;
	private final int layoutId;
	private final int resIdArrowLeft;
	private final int resIdArrowRight;
	private final int resIdBuyButtonIcon;
	private DecoratorData data;
	private DecoratorMem memory;
	private ItemShop shopMem;
	private SkillShop skillShop;
	// array dei riferimenti agli itemview che sono stati creati e inseriti nel
	// layout del decorator.
	private ArrayList<ItemView> itemsView;

	/**
	 * Costruisce un oggetto decoratore con {@link ItemShop} e {@link SkillShop} nulli;
	 * 
	 * @param activity
	 *            l'activity che lo contiene
	 * @param data
	 *            i dati che descrivono i gruppi di item.
	 * @param memory
	 *            la memoria dello stato degli item.
	 * @param wallet
	 *            il modello di controller che gestisce gli ammontari di denaro
	 *            relativi al conto di gioco dell'utente.
	 * @param trainer
	 *            il modello di controller che gestisce le caratteristiche del
	 *            giocatore.
	 * @param layoutId
	 *            l'id del layout che gestisce la disposizione generale degli
	 *            item
	 * @param resIdArrowLeft
	 *            l'id della risorsa grafica che identifica la freccia sinistra.
	 * @param resIdArrowRight
	 *            l'id della risorsa grafica che identifica la freccia destra.
	 * @param resIdBuyButtonIcon
	 *            l'id della risorsa grafica che identifica l'icona di acquisto.
	 * @param messages
	 *            il provider degli eventuali messaggi da mostrare all'utente.
	 */
	public Decorator(Activity activity, DecoratorData data, DecoratorMem memory, Wallet wallet, Trainer trainer,
			int layoutId, int resIdArrowLeft, int resIdArrowRight, int resIdBuyButtonIcon, MessagesProvider messages) {
		// shopMem and skillShop stay null, and update passes them unchanged to repeatable and
		// skill items.
		this.activity = activity;
		this.data = data;
		this.memory = memory;
		this.layoutId = layoutId;
		this.resIdArrowLeft = resIdArrowLeft;
		this.resIdArrowRight = resIdArrowRight;
		this.resIdBuyButtonIcon = resIdBuyButtonIcon;
		this.wallet = wallet;
		this.trainer = trainer;
		this.messages = messages;
		itemsView = new ArrayList<ItemView>();
		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		// initView runs from the constructor, so subclass overrides of the id getters and of
		// createItemView run before the subclass's own fields are set. They must not depend on
		// those fields.
		initView(inflater);
	}

	/**
	 * Costruisce un oggetto decoratore con {@link SkillShop} nullo;
	 * 
	 * @param activity
	 *            l'activity che lo contiene
	 * @param data
	 *            i dati che descrivono i gruppi di item.
	 * @param memory
	 *            la memoria dello stato degli item.
	 * @param shopMem
	 *            il modello di controller che gestisce le risorse di gioco
	 *            acquistabili dal giocatore.
	 * @param wallet
	 *            il modello di controller che gestisce gli ammontari di denaro
	 *            relativi al conto di gioco dell'utente.
	 * @param trainer
	 *            il modello di controller che gestisce le caratteristiche del
	 *            giocatore.
	 * @param layoutId
	 *            l'id del layout che gestisce la disposizione generale degli
	 *            item
	 * @param resIdArrowLeft
	 *            l'id della risorsa grafica che identifica la freccia sinistra.
	 * @param resIdArrowRight
	 *            l'id della risorsa grafica che identifica la freccia destra.
	 * @param resIdBuyButtonIcon
	 *            l'id della risorsa grafica che identifica l'icona di acquisto.
	 * @param messages
	 *            il provider degli eventuali messaggi da mostrare all'utente.
	 */
	public Decorator(Activity activity, DecoratorData data, DecoratorMem memory, ItemShop shopMem, Wallet wallet,
			Trainer trainer, int layoutId, int resIdArrowLeft, int resIdArrowRight, int resIdBuyButtonIcon,
			MessagesProvider messages) {
		// skillShop stays null, and update passes it unchanged to skill items.
		this.activity = activity;
		this.data = data;
		this.memory = memory;
		this.shopMem = shopMem;
		this.layoutId = layoutId;
		this.resIdArrowLeft = resIdArrowLeft;
		this.resIdArrowRight = resIdArrowRight;
		this.resIdBuyButtonIcon = resIdBuyButtonIcon;
		this.wallet = wallet;
		this.trainer = trainer;
		this.messages = messages;
		itemsView = new ArrayList<ItemView>();
		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		initView(inflater);
	}

	/**
	 * Costruisce un oggetto decoratore con {@link SkillShop};
	 * 
	 * @param activity
	 *            l'activity che lo contiene
	 * @param data
	 *            i dati che descrivono i gruppi di item.
	 * @param memory
	 *            la memoria dello stato degli item.
	 * @param shopMem
	 *            il modello di controller che gestisce le risorse di gioco
	 *            acquistabili dal giocatore.
	 * @param skillShop
	 *            il modello di controller che gestisce gli item che riguardano
	 *            le competenze di gioco dell'utente.
	 * @param wallet
	 *            il modello di controller che gestisce gli ammontari di denaro
	 *            relativi al conto di gioco dell'utente.
	 * @param trainer
	 *            il modello di controller che gestisce le caratteristiche del
	 *            giocatore.
	 * @param layoutId
	 *            l'id del layout che gestisce la disposizione generale degli
	 *            item
	 * @param resIdArrowLeft
	 *            l'id della risorsa grafica che identifica la freccia sinistra.
	 * @param resIdArrowRight
	 *            l'id della risorsa grafica che identifica la freccia destra.
	 * @param resIdBuyButtonIcon
	 *            l'id della risorsa grafica che identifica l'icona di acquisto.
	 * @param messages
	 *            il provider degli eventuali messaggi da mostrare all'utente.
	 */
	public Decorator(Activity activity, DecoratorData data, DecoratorMem memory, ItemShop shopMem, SkillShop skillShop,
			Wallet wallet, Trainer trainer, int layoutId, int resIdArrowLeft, int resIdArrowRight,
			int resIdBuyButtonIcon, MessagesProvider messages) {
		this.activity = activity;
		this.data = data;
		this.memory = memory;
		this.shopMem = shopMem;
		this.skillShop = skillShop;
		this.layoutId = layoutId;
		this.resIdArrowLeft = resIdArrowLeft;
		this.resIdArrowRight = resIdArrowRight;
		this.resIdBuyButtonIcon = resIdBuyButtonIcon;
		this.wallet = wallet;
		this.trainer = trainer;
		this.messages = messages;
		itemsView = new ArrayList<ItemView>();
		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		initView(inflater);
	}

	/**
	 * Costruisce un oggetto decoratore nel layout indicato.
	 * 
	 * @param activity
	 *            l'activity che lo contiene
	 * @param decoratorLayout
	 *            il layout che lo contiene
	 * @param data
	 *            i dati che descrivono i gruppi di item.
	 * @param memory
	 *            la memoria dello stato degli item.
	 * @param shopMem
	 *            il modello di controller che gestisce le risorse di gioco
	 *            acquistabili dal giocatore.
	 * @param skillShop
	 *            il modello di controller che gestisce gli item che riguardano
	 *            le competenze di gioco dell'utente.
	 * @param wallet
	 *            il modello di controller che gestisce gli ammontari di denaro
	 *            relativi al conto di gioco dell'utente.
	 * @param trainer
	 *            il modello di controller che gestisce le caratteristiche del
	 *            giocatore.
	 * @param layoutId
	 *            l'id del layout che gestisce la disposizione generale degli
	 *            item
	 * @param resIdArrowLeft
	 *            l'id della risorsa grafica che identifica la freccia sinistra.
	 * @param resIdArrowRight
	 *            l'id della risorsa grafica che identifica la freccia destra.
	 * @param resIdBuyButtonIcon
	 *            l'id della risorsa grafica che identifica l'icona di acquisto.
	 * @param messages
	 *            il provider degli eventuali messaggi da mostrare all'utente.
	 */
	public Decorator(Activity activity, ViewGroup decoratorLayout, DecoratorData data, DecoratorMem memory,
			ItemShop shopMem, SkillShop skillShop, Wallet wallet, Trainer trainer, int layoutId, int resIdArrowLeft,
			int resIdArrowRight, int resIdBuyButtonIcon, MessagesProvider messages) {
		// The given layout is filled directly. layoutId is stored but not looked up here.
		this.activity = activity;
		this.data = data;
		this.memory = memory;
		this.shopMem = shopMem;
		this.skillShop = skillShop;
		this.layoutId = layoutId;
		this.resIdArrowLeft = resIdArrowLeft;
		this.resIdArrowRight = resIdArrowRight;
		this.resIdBuyButtonIcon = resIdBuyButtonIcon;
		this.wallet = wallet;
		this.trainer = trainer;
		this.messages = messages;
		itemsView = new ArrayList<ItemView>();
		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		initView(inflater, decoratorLayout);
	}

	/** Aggiorna ogni elemento dell'array di itemview */
	public void update() {

		// Each item has its own try, so one failing item does not stop the others from refreshing.
		for (ItemView iv : itemsView) {
			try {
				Item item = iv.getItem();
				// Skill is tested before repeatable, so an item that is both uses the skill shop.
				// All other items use the state memory.
				if (item instanceof ItemSkill) {
					// A null trainer throws here, and the catch below leaves that item
					// unrefreshed.
					iv.updateSkillsLayout(activity, this, skillShop, trainer.getLevel());
				} else if (item instanceof ItemRepeatable) {
					iv.updateLayout(activity, this, shopMem, trainer.getLevel());
				} else {
					iv.updateLayout(activity, this, memory, trainer.getLevel());
				}
			} catch (ItemException e) {
				e.printStackTrace();
			} catch (LayoutException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Effettua le seguenti operazioni:
	 * <p>
	 * - Cerca il viewgroup del decoratore nel layout dell'activity tramite
	 * {@link #layoutId}. Se non viene trovato scrive un errore su logcat e non
	 * fa altro.
	 * <p>
	 * - estrae la lista dei gruppi da {@link #data}.
	 * <p>
	 * - popola il layout del decoratore con i gruppi tramite
	 * {@link #createGroups}
	 * 
	 * @param inflater
	 *            l'oggetto che effettua il corretto inflate dei layout.
	 */
	private void initView(LayoutInflater inflater) {
		// The lookup searches the activity's current content view, so setContentView must run
		// before construction. If the layout is not found, nothing is built and update has no
		// views to refresh.
		ViewGroup decoratorLayout = (ViewGroup) activity.findViewById(layoutId);
		if (decoratorLayout == null) {
			Log.e(TAG, "decorator layout is null");
		} else {
			createGroups(inflater, decoratorLayout, data.getGroups());

		}
	}

	private void initView(LayoutInflater inflater, ViewGroup decoratorLayout) {
		if (decoratorLayout == null) {
			Log.e(TAG, "decorator layout is null");
		} else {
			// Unlike the activity lookup path, errors while building groups are caught here rather
			// than escaping the constructor.
			try {
				createGroups(inflater, decoratorLayout, data.getGroups());
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * Crea il layout per ogni gruppo assegnando un view flipper a ogni gruppo
	 * nel layout di "riga".
	 * <p>
	 * Prima di inserire i gruppi, il viewgroup che li contiene viene svuotato.
	 * 
	 * @param inflater
	 *            l'oggetto che effettua il corretto inflate dei layout.
	 * @param layout
	 *            il viewgroup in cui vengono inseriti i gruppi
	 * @param groups
	 *            la lista dei gruppi ottenuti dal {@link DecoratorData}
	 */
	private void createGroups(LayoutInflater inflater, ViewGroup layout, ArrayList<ItemGroup> groups) {
		try {
			// The layout is cleared first, so any rows already in it are dropped rather than kept
			// beside the new ones.
			layout.removeAllViews();
		} catch (Exception e) {
			e.printStackTrace();
		}
		for (ItemGroup group : groups) {
			ArrayList<Item> items = group.getItems();
			ViewGroup groupLayout = (ViewGroup) inflater.inflate(getRowLayoutResourceId(), null);

			layout.addView(groupLayout);
			TextView groupName = (TextView) groupLayout.findViewById(getRowNameTextViewId());
			groupName.setText(group.getName());

			createGroupItems(inflater, groupLayout, group, items);
		}
	}

	/**
	 * Crea le view degli item di un gruppo e le inserisce nel view flipper
	 * della riga.
	 * 
	 * @param inflater
	 *            l'oggetto che effettua il corretto inflate dei layout.
	 * @param groupLayout
	 *            il layout di riga che contiene il viewflipper con cui
	 *            l'utente vede i diversi elementi del gruppo
	 * @param group
	 *            il gruppo a cui appartengono gli item
	 * @param items
	 *            gli item del gruppo
	 */
	private void createGroupItems(LayoutInflater inflater, ViewGroup groupLayout, ItemGroup group,
			ArrayList<Item> items) {
		// Without a flipper, the group's items are neither built nor tracked, and its arrows get
		// no listeners.
		final ViewFlipper flipper = (ViewFlipper) groupLayout.findViewById(getItemsViewFlipperId());
		if (flipper == null) {
			Log.e(TAG, "flipper is null");
		} else {
			flipper.removeAllViews();
			// per ogni item del gruppo crea la relativa item view.
			for (Item item : items) {

				ItemView itemView = createItemView(inflater, item);

				try {
					// A failure here is only logged. The view is still added below, so every item
					// keeps its slot in the flipper and in the update list.
					itemView.createItem(activity, inflater, resIdBuyButtonIcon);
				} catch (ItemException e) {
					e.printStackTrace();
				} catch (LayoutException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}

				// Aggiunge l'item view al viewflipper, al riferimento interno
				// del decoratore e al gruppo.
				flipper.addView(itemView.getLayout());
				// itemsView follows group order, then item order, and update walks it in that
				// order.
				itemsView.add(itemView);
				// Each construction appends to the group's own view list, so a group object shared
				// between decorators collects views from each of them.
				group.addView(itemView);
			}

			addRowListeners(groupLayout, flipper);
		}
	}

	/**
	 * Aggiunge i listener ai pulsanti della riga.
	 * 
	 * @param groupLayout
	 * @param flipper
	 */
	private void addRowListeners(ViewGroup groupLayout, final ViewFlipper flipper) {
		// Clicks go to the wider row areas, and the arrow images go on the inner buttons. All four
		// ids must exist in the row layout, or the calls below throw.
		View layoutLeft = groupLayout.findViewById(getRowLeftButtonViewId());
		View layoutRight = groupLayout.findViewById(getRowRightButtonViewId());
		View buttonLeft = groupLayout.findViewById(getRowLeftButtonId());
		View buttonRight = groupLayout.findViewById(getRowRightButtonId());

		// Imposta le immagini delle frecce e lo scorrimento del flipper al click.
		buttonLeft.setBackgroundResource(resIdArrowLeft);
		layoutLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Feedback runs before the flip. ViewFlipper wraps around, so going left from the
				// first item shows the last one.
				changeItemFeedback();
				flipper.showPrevious();
			}
		});
		buttonRight.setBackgroundResource(resIdArrowRight);
		layoutRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				changeItemFeedback();
				flipper.showNext();
			}
		});
	}

	/**
	 * Override this to supply an ItemView subclass. It is called once per item while the decorator
	 * is being constructed.
	 */
	public ItemView createItemView(LayoutInflater inflater, Item item) {
		return new ItemView(item, inflater, messages);
	}

	/**
	 * @return l'id del flipper che contiene tutti gli item view del gruppo.
	 */
	public abstract int getItemsViewFlipperId();

	/**
	 * @return l'id della textview con il nome del gruppo.
	 */
	public abstract int getRowNameTextViewId();

	/**
	 * @return l'id della view cliccabile che mostra l'item precedente.
	 */
	public abstract int getRowLeftButtonViewId();

	/**
	 * @return l'id della view cliccabile che mostra l'item successivo.
	 */
	public abstract int getRowRightButtonViewId();

	/**
	 * @return l'id del bottone con la freccia sinistra che consente di far
	 *         scorrere gli item contenuti in una riga
	 */
	public abstract int getRowLeftButtonId();

	/**
	 * @return l'id del bottone con la freccia destra che consente di far
	 *         scorrere gli item contenuti in una riga
	 */
	public abstract int getRowRightButtonId();

	/**
	 * Called on every arrow click, before the flipper moves.
	 */
	public abstract void changeItemFeedback();

	/**
	 * @return risorsa con il layout delle riga contenente un view flipper e dei
	 *         pulsanti per effettuare lo scroll
	 */
	public abstract int getRowLayoutResourceId();

	/**
	 * Verifica tramite il wallet il prezzo nella valuta indicata.
	 * 
	 * @param payment
	 *            la valuta oggetto dell'azione.
	 * @param price
	 *            il valore che si vuole verificare
	 * @return il risultato della verifica del wallet
	 */
	public boolean validatePrice(Currency payment, int price) {
		return wallet.validatePrice(payment, price);
	}

	/**
	 * Effettua un acquisto tramite il wallet.
	 * 
	 * @param payment
	 *            la valuta che si vuole utilizzare
	 * @param price
	 *            il prezzo del item che si desidera acquistare
	 * 
	 * @return l'esito dell'acquisto restituito dal wallet.
	 */
	public boolean buy(Currency payment, int price) {
		return wallet.buy(payment, price);
	}
}
