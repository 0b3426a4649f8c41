/*
 * Runs a phrase-drill MIDlet: startApp builds the command set, the shared forms and a
 * MenuController, then shows its root menu, and commandAction routes every soft-key press by
 * object identity to a small handler. The handlers keep the navigation position (currentKey and
 * menuDepth on the controller) and the drill flags on its verbBook, and reset them together before
 * returning to the root. Paid lessons go through a confirmation form whose Yes command sends an
 * SMS carrying smsCode to smsNumber. ShowAlert is the shared error path and always lands back on
 * the root menu.
 */
package english;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;
import javax.microedition.midlet.MIDlet;

import unnamed.AppShutdownHandler;
import unnamed.StartupScreen;
import unnamed.MenuController;
import unnamed.SmsSender;

public class English extends MIDlet implements Runnable, CommandListener {

	public Command cmdSelect;
	public Command cmdStart;
	/**
	 * Same label as cmdStart but a distinct object; commandAction compares references, so both
	 * reach resetSession separately.
	 */
	public Command cmdStartAlt;
	public Command cmdExit;
	public Command cmdBack;
	public Command cmdYes;
	public Command cmdCheck;
	public Command cmdNext;
	/**
	 * Shares its label with cmdNext but is routed to goNext, not handleContinue.
	 */
	public Command cmdNextAlt;
	public Command cmdGiveUp;

	private Thread workerThread;
	public Image appIcon;
	public Display display;
	public MenuController screenManager;
	public String smsCode;
	public String smsNumber;
	public String infoText;
	public boolean active;
	public AppShutdownHandler shutdownHandler;
	/**
	 * Doubles as a state and as the index of the fallback "unknown type" form, so a state of 0
	 * shows that form.
	 */
	public static int STATE_LIST = 0;
	public static int FORM_ABOUT = 2;
	public static int FORM_CONFIRM = 3;
	public static int FORM_INFO = 4;
	/**
	 * Lies inside the forms array but showCurrentScreen treats it as a request to reset the
	 * session, not as a form index.
	 */
	public static int STATE_RETRY = 5;
	/**
	 * Sizes forms, so valid indices are 0 to 5.
	 */
	public static int FORM_COUNT = 6;
	/**
	 * A state that makes showCurrentScreen leave the display unchanged when no menu is built.
	 */
	public static int STATE_NONE = -1;
	/**
	 * Indexes forms unless it equals STATE_RETRY or STATE_NONE.
	 */
	public int currentState;
	public Form[] forms;
	public StartupScreen startupScreen;
	public String partnerUrl;
	/**
	 * Defaults that startApp replaces with the Partner-URL and Partner-Code application properties
	 * when these are present and non-empty.
	 */
	public String partnerCode;

	public English() {
		cmdSelect = new Command("Выбор", Command.ITEM, 1);
		cmdStart = new Command("Начало", Command.ITEM, 1);
		cmdStartAlt = new Command("Начало", Command.ITEM, 1);
		cmdExit = new Command("Выход", Command.EXIT, 1);
		cmdBack = new Command("Назад", Command.BACK, 1);
		cmdYes = new Command("Да", Command.ITEM, 1);
		cmdCheck = new Command("Проверка", Command.ITEM, 1);
		cmdNext = new Command("Дальше", Command.ITEM, 1);
		cmdNextAlt = new Command("Дальше", Command.ITEM, 1);
		cmdGiveUp = new Command("Сдаюсь", Command.ITEM, 1);
		workerThread = null;
		appIcon = null;
		smsCode = "mob+820801";
		smsNumber = "1045";
		active = false;
		currentState = STATE_LIST;
		forms = new Form[FORM_COUNT];
		partnerUrl = "http://partner.example";
		partnerCode = "00";
	}

	public void startApp() {
		// shutdownHandler is set only after the menu controller is built, so a resume after
		// pauseApp returns here, while a start that failed before that point runs setup again.
		if (shutdownHandler != null)
			return;
		display = Display.getDisplay(this);
		try {
			startupScreen = new StartupScreen(display, this);
			startupScreen.show(null, null, false);
			display.setCurrent(startupScreen);
		} catch (Exception e) {
		}
		try {
			String s;
			if ((s = getAppProperty("Partner-URL")) != null && s.length() != 0)
				partnerUrl = s;
			String s1;
			if ((s1 = getAppProperty("Partner-Code")) != null
					&& s1.length() != 0)
				partnerCode = s1;
		} catch (Exception e) {
			// Any exception while reading properties puts back both defaults, so a half-applied
			// pair is never kept.
			partnerUrl = "http://partner.example";
			partnerCode = "00";
		}
		try {
			appIcon = Image.createImage("/res/app.png");
		} catch (Exception e) {
			// A missing or unreadable icon is tolerated; appIcon just stays null.
			appIcon = null;
		}
		try {
			forms[FORM_CONFIRM] = new Form("Подтверждение");
			forms[FORM_CONFIRM].addCommand(cmdBack);
			forms[FORM_CONFIRM].addCommand(cmdYes);
			forms[FORM_CONFIRM].setCommandListener(this);
			// Built once as the target for STATE_LIST; its only command is Back.
			forms[STATE_LIST] = new Form("TYPE_UNKNOWN");
			forms[STATE_LIST]
					.append("This unknow type of Menu Item. I think you need to wait newer version");
			forms[STATE_LIST].addCommand(cmdBack);
			forms[STATE_LIST].setCommandListener(this);
			infoText = "";
			// Marks the startup screen finished just before the root menu is made current.
			startupScreen.done = true;
			screenManager = new MenuController(this);
			shutdownHandler = new AppShutdownHandler(this);
			display.setCurrent(screenManager.buildMenu(true));
			workerThread = new Thread(this);
			workerThread.start();
		} catch (Exception e) {
			ShowAlert("Ошибка инициализации приложения!", 3000);
		}
	}

	public void pauseApp() {
	}

	public void destroyApp(boolean flag) {
		shutdownHandler.saveData();
		display.setCurrent(null);
	}

	public void run() {
		try {
			do
				Thread.sleep(10L);
			while (true);
		} catch (Exception e) {
		}
	}

	public void commandAction(Command cmd, Displayable disp) {
		if (cmd == cmdExit) {
			// If show returns true the app keeps running with the startup screen on display; only
			// false destroys it.
			boolean flag = startupScreen.show(null, null, true);
			display.setCurrent(startupScreen);
			if (!flag) {
				destroyApp(true);
				notifyDestroyed();
			}
		} else if (cmd == cmdSelect || cmd == List.SELECT_COMMAND)
			showCurrentScreen();
		else if (cmd == cmdBack) {
			goBack();
		} else if (cmd == cmdYes) {
			sendSmsRequest();
		} else if (cmd == cmdStartAlt) {
			resetSession();
		} else if (cmd == cmdStart) {
			resetSession();
		} else if (cmd == cmdNext) {
			handleContinue();
		} else if (cmd == cmdNextAlt) {
			goNext();
		} else if (cmd == cmdCheck) {
			showCheck();
		} else if (cmd == cmdGiveUp) {
			giveUp();
		}
	}

	public final void giveUp() {
		// Same target as showCheck: giving up also opens the check form.
		display.setCurrent(screenManager.verbBook.buildCheckForm());
	}

	public final void goNext() {
		if (screenManager.verbBook.fillStarted == true) {
			screenManager.showFillDrill();
		}
	}

	public final void handleContinue() {
		// Choice takes priority over recall and recall over fill; if no drill has started, the
		// command does nothing.
		if (screenManager.verbBook.choiceStarted)
			display.setCurrent(screenManager.verbBook.buildChoiceList());
		else if (screenManager.verbBook.recallStarted)
			screenManager.showRecallDrill();
		else if (screenManager.verbBook.fillStarted)
			display.setCurrent(screenManager.verbBook.buildFillForm());
	}

	public final void showCheck() {
		display.setCurrent(screenManager.verbBook.buildCheckForm());
	}

	public final void resetSession() {
		// Clears the cached choice list and all three drill flags so that no drill can be resumed,
		// then returns to the root (key 0, depth 0) before redrawing.
		screenManager.verbBook.choiceList = null;
		currentState = STATE_LIST;
		screenManager.currentKey = 0L;
		screenManager.menuDepth = 0;
		screenManager.verbBook.choiceStarted = false;
		screenManager.verbBook.recallStarted = false;
		screenManager.verbBook.fillStarted = false;
		showCurrentScreen();
	}

	public final void sendSmsRequest() {
		// Navigation is reset to the root before the root menu is built and handed to SmsSender
		// together with the display.
		screenManager.currentKey = 0L;
		screenManager.menuDepth = 0;
		SmsSender smssender = new SmsSender(this, display, screenManager
				.buildMenu(true));
		smssender.sendSms(smsCode, smsNumber);
	}

	public final void showCurrentScreen() {
		List list = null;
		// A null menu means the current key has no list, so the state picks what to show instead:
		// RETRY resets, NONE shows nothing, and any other value shows forms[currentState].
		if ((list = screenManager.buildMenu(true)) == null) {
			if (currentState == STATE_RETRY)
				resetSession();
			else if (currentState != STATE_NONE)
				display.setCurrent(forms[currentState]);
		} else
			display.setCurrent(list);
	}

	public final void goBack() {
		// At the root (key 0 and depth 0) Back just redraws; otherwise the menu is rebuilt with
		// false, and a null result is reported as an error.
		if (screenManager.currentKey == 0L && screenManager.menuDepth == 0) {
			showCurrentScreen();
		} else {
			List list;
			if ((list = screenManager.buildMenu(false)) == null) {
				ShowAlert("Ошибка обработки команды 4!", 3000);
			} else {
				display.setCurrent(list);
			}
		}
	}

	public final void showConfirmation(String title, String msg) {
		try {
			// Removes the previous message, which is item 0; on an empty form the delete throws
			// and is ignored, so the form ends up holding exactly one message.
			forms[FORM_CONFIRM].delete(0);
		} catch (Exception exception2) {
		}
		forms[FORM_CONFIRM].setTitle(title);
		// The form keeps the Back and Yes commands added in startApp, so Yes here leads to
		// sendSmsRequest.
		forms[FORM_CONFIRM].append(msg);
		forms[FORM_CONFIRM].setCommandListener(this);
		display.setCurrent(forms[FORM_CONFIRM]);
	}

	public final void prepareInfoForm(String s, String s1) {
		// A new form replaces any earlier info form each time, so old text never builds up.
		forms[FORM_INFO] = new Form(s);
		forms[FORM_INFO].append(s1);
		forms[FORM_INFO].addCommand(cmdBack);
		forms[FORM_INFO].setCommandListener(this);
	}

	public final String buildOrderInstructions() {
		StringBuffer stringbuffer = new StringBuffer();
		stringbuffer
				.append((new StringBuffer())
						.append("Чтобы заказать этот урок, отправьте СМС с кодом ")
						.append(smsCode).append(" на номер ").append(smsNumber)
						.append("*\n").toString());
		stringbuffer
				.append("Сервис SMS доступен для абонентов следующих операторов:\n");
		stringbuffer.append("\nСписок операторов Украины:\n");
		stringbuffer
				.append("LIFE - TOB \"АСТЕЛИIT\", Киевстар - ЗАО \"Киевстар Дж.Эс.Эм.\", UMS - ЗАО \"УКРАИНСКАЯ МОБИЛЬНАЯ СВЯЗЬ\", WELLCOM Билайн - ЗАО \"Украинские Радиосистемы\"\n");
		stringbuffer.append("Стоимость SMS - 1,17 у.е. без учета НДС\n");
		stringbuffer.append("\nСписок операторов Казахстана:\n");
		stringbuffer
				.append("Оператор KCELL - ТОО \"GSM Казахстан ОАО \"Казахтелеком\"\n");
		stringbuffer.append("Стоимость SMS - 1,34 у.е. без учета НДС\n");
		stringbuffer.append("\nСписок операторов Таджикистана:\n");
		stringbuffer
				.append("Оператор ТТ Мобайл (Мегафон) - Закрытое акционерное общество \"ТТ mobile\"\n");
		stringbuffer.append("Стоимость SMS - 0,83 у.е. без учета НДС\n");
		stringbuffer.append("\nСписок операторов России:\n");
		stringbuffer
				.append("Операторы МТС - ОАО \"Мобильные ТелеСистемы\", ЗАО \"МТС Москва\"\n");
		stringbuffer
				.append("Операторы Мегафон - ЗАО \"Соник Дуо\", Северо-западный филиал ОАО\"Мегафон\", ЗАО \"Мобиком Новосибирск\", ЗАО \"Мобиком-Кавказ\", ЗАО \"Мобиком-Хабаровск\", ЗАО \"Мобиком-Центр НН\", ЗАО \"Мобиком-Центр Тверь СФ\", ЗАО \"Мобиком-Центр Воронеж ЮФ\", ОАО \"МСС-Поволжье\", ЗАО \"Уральский Джи Эс Эм\".\n");
		stringbuffer
				.append("Операторы БиЛайн - ОАО \"ВымпелКом\", ЗАО \"СТ Мобайл\"\n");
		stringbuffer.append("Оператор Tele2 - ЗАО \"Ростовская Сотовая Связь\"\n");
		stringbuffer
				.append("Операторы остальные - ЗАО \"Байкалвестком\", ОАО \"Волга Телеком\", ООО \"Екатеринбург 2000\", ООО \"Контент Урал\", ООО \"Мобилфон\", ЗАО \"Нижегородская сотовая связь\", ОАО \"Новая Телефонная Компания\", ЗАО \"Оренбург-GSM\", ЗАО \"Стек Джи Эс Эм\", ЗАО \"ТАТИНКОМ-Т\", ООО \"Телесет ЛТД\", ЗАО \"Ульяновск GSM\", ЗАО \"Архангельские мобильные сети\", ЗАО \"Мурманская Мобильная Сеть\", ЗАО \"Новгородские Телекоммуникации\", ЗАО \"Парма Мобайл\", ЗАО \"Саратов Мобайл\", ЗАО \"Чувашия Мобайл\", ЗАО \"Дельта Телеком\", ЗАО \"Краснодарская сотовая связь\", ОАО \"Московская Сотовая Связь\", ЗАО \"СМАРТС\", ЗАО \"СМАРТС Иваново\", ЗАО \"Шупашкар Джи Эс Эм\", ЗАО \"Ярославль Джи Эс Эм\", ЗАО \"Пенза-GSM\", ЗАО \"Астрахань Джи Эс Эм\", ЗАО \"Волгоград-GSM\", ЗАО \"Астрахань Джи Эс Эм\". \n");
		stringbuffer
				.append("Стоимость SMS - 1 у.е. без учета НДС.\n");
		// Cached in infoText as well as returned.
		infoText = stringbuffer.toString();
		return infoText;
	}

	public void ShowAlert(String text, int timeout) {
		Alert alert = null;
		List list = null;
		// Every alert first resets the state and navigation to the root, so dismissing it lands on
		// the root menu.
		currentState = STATE_LIST;
		screenManager.currentKey = 0L;
		screenManager.menuDepth = 0;
		try {
			alert = new Alert("Сообщение", text, null, AlertType.ALARM);
			alert.setTimeout(timeout);
			list = screenManager.buildMenu(true);
			// MIDP throws here when the next screen is null; the catch then falls back to
			// showCurrentScreen, which with STATE_LIST shows the fallback form.
			display.setCurrent(alert, list);
		} catch (Exception exception1) {
			showCurrentScreen();
		}
	}

	public final boolean openSite(String url) {
		// Alert.FOREVER keeps the message up until the user dismisses it; the method always
		// returns false.
		ShowAlert((new StringBuffer()).append("Перейдите на сайт: ")
				.append(url).toString(), Alert.FOREVER);
		return false;
	}
}
