/*
 * Builds and drives a hierarchical LCDUI menu for an irregular-verb trainer, and routes each leaf
 * selection to a verb list, drill, lesson, info form or web page. The constructor loads the verb
 * book, then registers every menu entry under a numeric key whose 4-bit nibbles give the 1-based
 * slot at each level, so a child key is its parent key ORed with its slot shifted one nibble
 * further. buildMenu walks this tree one level forward or back, keeping the path in currentKey and
 * the level in menuDepth. When the level it builds has no children, it treats the key as a leaf
 * and opens that screen instead. Shared screen state lives in the English object, and most
 * handlers record the new screen in its currentState field.
 */
package unnamed;

import english.English;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;

/**
 * Owns the flat item table and the navigation state, which persist between calls to buildMenu and
 * are read and rewritten by each call.
 */
public final class MenuController
{
	/**
	 * Capacity of the item table; items is allocated with whatever value this holds when an
	 * instance is created, so changing it later does not resize an existing table. The fixed
	 * entries take at most 16 slots, leaving the rest for lesson levels and lesson titles.
	 */
	public static int maxItems = 90;

	/**
	 * Verb data and drill progress; created by loadVerbs in the constructor before any menu item
	 * exists, and used by the verb-list, theory and drill leaves.
	 */
	public VerbBook  verbBook;
	/**
	 * Host object supplying the display, commands, alerts, forms and currentState; it is also set
	 * as the command listener of every list and form built here.
	 */
	public English english;
	/**
	 * Number of filled slots in items; entries at index itemCount and above are null.
	 */
	public int itemCount = 0;
	/**
	 * Table of menu entries, searched linearly by key; the order of rows on screen comes from the
	 * slot numbers probed in buildMenu, not from insertion order.
	 */
	public MenuItem items[] = new MenuItem[maxItems];
	/**
	 * Path to the level currently shown, one nibble per level from the low end, with 0 meaning the
	 * root; for example 17 is slot 1 at the top (Глаголы) then slot 1 beneath it (Теория).
	 */
	public long currentKey = 0;
	/**
	 * The list built most recently; buildMenu reads its selection and size before replacing it.
	 */
	public List menuList;
	/**
	 * One more than the number of nibbles in currentKey once a list is shown: 0 before the first
	 * build, 1 while the root is shown, 2 for its children, and so on, with an open leaf screen
	 * counting as a level.
	 */
	public byte menuDepth = 0;
	/**
	 * Lesson catalogue; its levelCount, levelNames, lessonCounts and lessonTitles feed the Уроки
	 * branch, and its showLesson opens a chosen lesson.
	 */
	public LessonView lessons;


	
	
	
		
		/**
		 * Loads the verbs, then registers the tree in a fixed order. Each key's low nibble is the
		 * top-level slot and the next nibble is the slot within it: 33 is 1 | 2<<4, the second
		 * child of Глаголы. Lessons add a third nibble. The site and feedback entries exist only
		 * when english.active is true. A failed addItem shows an alert, but the constructor
		 * carries on with the remaining entries.
		 */
		public MenuController(English english)
		{
				this.english = english;
				// Created before the loop below, which reads its level and lesson counts.
				lessons = new LessonView(english);
				// Must run before buildMenu can reach any verb leaf, since those leaves call
				// verbBook directly.
				loadVerbs();
				// Top-level slots 1 to 5 use keys 1 to 5; their children are key | slot<<4, giving
				// 17, 33, 49 and 65 under key 1.
				addItem(1, normalizeUtf8("Глаголы"));
				addItem(17, normalizeUtf8("Теория"));
				addItem(33, normalizeUtf8("Глаголы A-H"));
				addItem(49, normalizeUtf8("Глаголы I-R"));
				addItem(65, normalizeUtf8("Глаголы S-W"));
				// Exercise branch: its leaves 18, 34 and 50 are slots 1 to 3 under top-level slot
				// 2.
				addItem(2, normalizeUtf8("Упражнения"));
				addItem(18, normalizeUtf8("Перевод"));
				addItem(34, normalizeUtf8("Устно"));
				addItem(50, normalizeUtf8("Письменно"));
				// Results (key 3) has no children, so selecting it opens the report directly.
				addItem(3, normalizeUtf8("Результаты"));
				// Lessons root at top-level slot 4; its levels and lessons are added by the loop
				// below.
				addItem(4, normalizeUtf8("Уроки"));
		
				for(int i = 0; i < lessons.levelCount; ++i)
				{
		 			// Level i becomes slot i+1 under slot 4: level 0 gets 4 | 1<<4 = 20, and level
		 			// 1 gets 36.
		 			int iK= 4| ((i + 1) << 4);
					addItem(iK, normalizeUtf8(lessons.levelNames[i]) );
					// Lesson j of that level goes into the third nibble, so lesson 0 of level 0
					// has key 20 | 1<<8 = 276.
					for (int j = 0; j < lessons.lessonCounts[i]; ++j) 
						addItem(iK | ((j + 1) << 8), normalizeUtf8(lessons.lessonTitles[i][j]));
				}
				
				// About branch: top-level slot 5, with children 21 and 37 and optionally 53 and
				// 69.
				addItem(5, normalizeUtf8("О программе"));
				addItem(21, normalizeUtf8("О проекте"));
				addItem(37, normalizeUtf8("О нас"));
				// When active is false these two entries are not registered, and showAbout instead
				// appends the site address to the project text.
				if (english.active){
					addItem(53, normalizeUtf8("Перейти на сайт"));
					addItem(69, normalizeUtf8("Обратная связь"));
				}
				
	    }
		
	/**
	 * Round-trips the string through UTF-8 bytes and returns the decoded copy; for ordinary text
	 * the characters come back unchanged. The string is encoded twice, once for the bytes and once
	 * for their length. Any exception, including one from a null argument, makes it return null,
	 * which addItem then passes on as the title.
	 */
	public static final String normalizeUtf8(String str)
	{

			try{
		        return new String((str.getBytes("UTF-8")),0,str.getBytes("UTF-8").length,"UTF-8");}
		          catch(Exception e)
		          {
			     } 
			// Reached only when encoding or decoding threw.
			return null;
	}

		        
	
	/**
	 * Appends one entry and returns true. When the table is full, or building the entry throws, it
	 * shows an alert through english and returns false without changing itemCount. Keys are not
	 * checked for duplicates, and findItem returns whichever was added first.
	 */
	public final boolean addItem(int key, String title)
		{
			try
			{
				// itemCount equal to maxItems means every slot is taken, so with 90 slots the 91st
				// call ends here.
				if (itemCount >= maxItems)
				{
					english.ShowAlert("Ошибка загрузки приложения!", 3000);
					return false;
				}

				// itemCount grows only after set returns, so if set throws, the half-built slot is
				// overwritten by the next call.
				items[itemCount] = new MenuItem();
				items[itemCount].set(key, title);
				itemCount++;
			}
			catch(Exception e)
			{
				english.ShowAlert("Ошибка загрузки приложения. Недостаточно памяти!", 3000);
				return false;
			}

			return true;
		}

	/**
	 * Linear scan of the filled slots that compares each key with ==. It returns the first match,
	 * or null when nothing matches, and buildMenu uses that null to detect unused child slots.
	 * buildMenu calls it once for the title and once per probed slot on every rebuild.
	 */
	public final MenuItem findItem(long id)
		{
			for(int i = 0; i < itemCount; ++i)
				if (items[i].key == id)
					return items[i];

			return null;
		}
		
		/**
		 * Shows the next level (forward true) or the previous one (false) and returns the new
		 * list, or null after opening a leaf screen. Going forward, the selected row index plus 1
		 * is the child slot; it is ORed into currentKey at nibble menuDepth-1, and children are
		 * then probed at nibble menuDepth. Trace: at the root (depth 1, key 0), picking row 0
		 * gives key 1, a Глаголы list with 17, 33, 49 and 65, and depth 2. Picking row 0 there
		 * gives key 17, which has no children, so the theory form opens and null is returned.
		 */
		public final List buildMenu(boolean forward)
		{
			// Получаем текущий выбранный пункт
			long currentItem = 1;

			// Если не перввый, то получаем текущий пункт меню
			if (menuDepth != 0)
				currentItem = menuList.getSelectedIndex() + 1;

			if (forward)
			{
				// Records whether the list being left was empty, meaning a leaf screen was already
				// open.
				boolean isEmpty = false;

				if (menuDepth == 0)
					menuList = new List("Меню", Choice.IMPLICIT);
				else
				{
					// An empty current list means a leaf screen is open, and getSelectedIndex on
					// it returns -1. currentItem is therefore 0, and the OR below leaves
					// currentKey unchanged. The same leaf is dispatched again without advancing
					// the depth, and the drill methods below then take their already-started
					// branch.
					if (menuList.size() == 0) isEmpty=true;
					

					// The slot chosen at this level goes into nibble menuDepth-1: at depth 2,
					// picking row 2 gives key 1 | 3<<4 = 49.
					currentKey |= (currentItem << (4 * (menuDepth - 1)));
					// Titles the new list with the chosen entry's text.
					menuList = new List(findItem(currentKey).text, Choice.IMPLICIT);
				}

				// Probes slots 1 to 15 of the next nibble in ascending order, so rows follow slot
				// numbers. Row r maps back to slot r+1 only while a level's slots run from 1
				// without gaps.
				for(long k = 1; k < (1 << 4); ++k)
				{
					MenuItem item;
					// A null result means the slot is unused, and the slot is skipped.
					if ((item = findItem(currentKey | (k << (4 * (menuDepth)))))!= null)
						menuList.append(item.text, english.appIcon);
				}

				// The root gets Exit and deeper levels get Back; every list also gets Select.
				if (menuDepth == 0)menuList.addCommand(english.cmdExit); else menuList.addCommand(english.cmdBack);
				menuList.addCommand(english.cmdSelect);

				// english receives this list's commands.
				menuList.setCommandListener(english);

				// Skipped when an open leaf is re-entered, so the depth stays at that leaf's
				// level.
				if (!isEmpty) menuDepth++;
			}else
			{
				// After the decrement, menuDepth-1 is the number of nibbles that the level to show
				// keeps.
				menuDepth--;

				// Back to the root: the key is reset to 0, and the children are probed at the
				// lowest nibble.
				if (menuDepth == 1) { menuList = new List("Меню", Choice.IMPLICIT); currentKey = 0; }
				else
				{
					// Builds a mask of the low menuDepth-1 nibbles: 0xF at depth 2 and 0xFF at
					// depth 3.
					long mask = 0;

					for(byte i = 0; i < (menuDepth - 1); ++i)
						mask |= (long)0xF << (4 * i);

					// Drops the deeper nibbles; leaving lesson 276 at new depth 3 keeps 276 & 0xFF
					// = 20, which is its level.
					currentKey &= mask;
					// Reuses the parent entry's text as the title.
					menuList = new List(findItem(currentKey).text, Choice.IMPLICIT);
				}
				// Same child probe as the forward branch, but at nibble menuDepth-1 because the
				// depth is already lowered.
				for(long k = 1; k < 17; ++k)
				{
					MenuItem item;
					if ((item = findItem(currentKey | (k << (4 * (menuDepth - 1)))))!=null)
						menuList.append(item.text, english.appIcon);
				}

				// Exit at the root, Back elsewhere.
				if ((menuDepth == 1)||(menuDepth==0)) menuList.addCommand(english.cmdExit); else menuList.addCommand(english.cmdBack);
				menuList.addCommand(english.cmdSelect);

				menuList.setCommandListener(english);
			}

			// No children at this key means it names a leaf, and the chain below opens that leaf's
			// screen. The chain handles 17, 33, 49, 65, 18, 34, 50, 3, any childless key whose low
			// nibble is 4 (a lesson, or a level without lessons), 21, 37, 53 and 69. For any other
			// childless key nothing opens, and null is still returned.
			if (menuList.size() == 0)//пустое меню-просмотр
			{
				if (currentKey == 17)
				{
					// Shows the theory text set in loadVerbs.
					english.prepareInfoForm("Теория", verbBook.description);
					english.currentState = english.FORM_INFO;
				}else if (currentKey == 33)
				{
					// Called before each verb list is built.
					verbBook.updateLearnedFlags();
					english.currentState = english.STATE_NONE;
					// currentKey>>4 is the slot under Глаголы: 33 gives 2, 49 gives 3 and 65 gives
					// 4.
					english.display.setCurrent(verbBook.buildVerbListForm((int)(currentKey>>4)));
				}else if (currentKey == 49)
				{
					verbBook.updateLearnedFlags();
					english.currentState = english.STATE_NONE;
					english.display.setCurrent(verbBook.buildVerbListForm((int)(currentKey>>4)));
				}else if (currentKey == 65)
				{
					verbBook.updateLearnedFlags();
					english.currentState = english.STATE_NONE;
					english.display.setCurrent(verbBook.buildVerbListForm((int)(currentKey>>4)));
				}else if (currentKey == 18)
				{
					// Translation drill, slot 1 under the exercises branch.
					showChoiceDrill();
				}else if (currentKey == 34)
				{
					showRecallDrill();
				}else if (currentKey == 50)
				{
					showFillDrill();
				}else if (currentKey == 3)
				{
					// The report text comes from english.shutdownHandler.
					english.prepareInfoForm("Результаты", getResultsText());
					english.currentState = english.FORM_INFO;
				}else if ((currentKey & 0x0f) == 4)// выбор рорка
					lessons.showLesson(false, currentKey);

				else if (currentKey == 21)
				{
					// showAbout picks its text from currentKey, so 21 and 37 share this call.
					showAbout();
				}else if (currentKey == 37)
				{
					showAbout();
				}else if (currentKey == 53 || currentKey == 69)
				{
					// Both addresses are built from english.partnerUrl and partnerCode: 53 opens
					// the site root and 69 opens the feedback page.
					if (currentKey == 53)
						openUrl(english.partnerUrl + "/?pid=" + english.partnerCode);
					else
						openUrl(english.partnerUrl + "/feedback.php?pid=" + english.partnerCode);
				}



				// Null tells the caller that a leaf screen was opened instead of a list; menuList
				// stays as the empty list, which the next forward call detects.
				return null;
			}

			// Reached only when the level has at least one entry.
			english.currentState = english.STATE_LIST;

			return menuList;
		}

	public final String getResultsText()
		{
			// Delegates entirely to the report held by english.shutdownHandler.
			return english.shutdownHandler.getReport();
		}

		/**
		 * Builds a fresh about form in english.forms[FORM_ABOUT] on each call and marks it as the
		 * current state. currentKey 21 selects the project text, and any other key, in practice
		 * 37, gets the about-us text. The form gets a Back command handled by english; this method
		 * does not put it on the display.
		 */
		public final void showAbout()
		{
			english.currentState = english.FORM_ABOUT;

			// The title given here is replaced by setTitle in both branches.
			english.forms[english.FORM_ABOUT] = new Form("О программе");

			String about = "";
			// Narrowing the long key to int is exact for these small keys.
			switch ((int) currentKey)
			{
				default: // About us
				{
					english.forms[english.FORM_ABOUT].setTitle("О нас");
					about = "\"Мобильный английский\" разработан компанией \"Пример Софт\" совместо с"
							+ "o Lessons.example.\n"
							+ "c мобильного - http://wap.vendor.example\n"
							+ "c компьютера - http://www.vendor.example\n"
							+ "http://www.lessons.example\n\n"
							+ "Наши проекты:\n"
							+ "- News reader\n"
							+ "- JAVA-загадки\n"
							+ "- Дневник автолюбителя\n"
							+ "- Мобильное караоке\n"
							+ "- Мобильная ТВ-Программа\n"
							+ "- Мобильный гид по странам мира\n"
							+ "- Мобильная информационно-справочная система (МИСС)\n";
				}
				break;

				case 21: // About the project
				{
					english.forms[english.FORM_ABOUT].setTitle("О проекте");
					about = "Приложение \"Неправильный глаголы английского языка\" разработано"
							+ " в рамках проекта \"Мобильный английский\"\n"
							+ "Изучайте английский с помощью мобильного – в транспорте и дома! Вы больше не привязаны к компьютеру!\n"
							+ "\n"
							+ "В разделе \"Глаголы\" Вы можете познакомиться с глаголами и их переводами. "
							+ "Для каждого глагола стоит знак +/-, который означает выучено слово или нет. "
							+ "Вывод об этом делается на основе выполнения упражений 1 и 3.\n"
							+ "\n"
							+ "Раздел \"Упражнения\" предназначен для изучения и проверки знаний глаголов. "
							+ "Задание для каждого глагола считается успешно выполненым если правильный ответ"
							+ " выл выбран/введен с первого раза.\n"
							+ "\n"
							+ "В разделе \"Уроки\" можно заказать более 15 уроков по 6-10 тем в каждом и " + "выполнить упражнения.\n"
							+ "\n"
							+ "Уроки для проекта предоставлены компанией Lessons.example.\n";

					// When active is false the feedback menu entry is absent, so the site address
					// is appended here instead.
					if (!english.active)
						about += "С вопросами и предложениями пишите в обратную связь на нашем сайте "
								+ english.partnerUrl;
				}
				break;
			}

			// The whole text is added as one string item.
			english.forms[english.FORM_ABOUT].append(about);

			english.forms[english.FORM_ABOUT].addCommand(english.cmdBack);
			english.forms[english.FORM_ABOUT].setCommandListener(english);
		}

		/**
		 * Choice drill. The first call marks it started, shuffles the order and shows the first
		 * choice list. Later calls check the current answer with checkChoice and build a new list
		 * only when it returns true; otherwise the screen stays as it is.
		 */
		public final void showChoiceDrill()
		{
			// Marks that no menu list or info form is active while the drill screen is up.
			english.currentState = english.STATE_NONE;

			if (!verbBook.choiceStarted)
			{
				verbBook.choiceStarted = true;

				// Shuffled only on the first call of a drill run.
				verbBook.shuffleOrder();

				// Shown only here on the first call; afterwards only a passed check replaces the
				// screen.
				english.display.setCurrent(verbBook.buildChoiceList());
			}
			else if (verbBook.checkChoice())
				english.display.setCurrent(verbBook.buildChoiceList());

		}

		/**
		 * Recall drill. It shuffles only on the first call, and then always shows a freshly built
		 * recall form, unlike the other two drills, which check an answer before rebuilding.
		 */
		public final void showRecallDrill()
		{
			english.currentState = english.STATE_NONE;

			if (!verbBook.recallStarted)
			{
				verbBook.recallStarted = true;
				verbBook.shuffleOrder();
			}

			// Runs on every call, whether or not the drill had already started.
			english.display.setCurrent(verbBook.buildRecallForm());
		}

		/**
		 * Written drill with the same flow as showChoiceDrill, using buildFillForm and
		 * checkAnswer.
		 */
		public final void showFillDrill()
		{
			english.currentState = english.STATE_NONE;

			// The started flag keeps later calls on the checking branch.
			if (!verbBook.fillStarted)
			{
				verbBook.fillStarted = true;
				verbBook.shuffleOrder();

				english.display.setCurrent(verbBook.buildFillForm());
			}
			else if (verbBook.checkAnswer())
				english.display.setCurrent(verbBook.buildFillForm());
		}
		/**
		 * Asks english to open the address. When openSite returns true, the MIDlet cleans up with
		 * destroyApp(true) and then tells the platform it has ended; notifyDestroyed does not call
		 * destroyApp itself, so both calls are needed. When openSite returns false, only
		 * currentState is reset.
		 */
		public final void openUrl(String url)
		{
			if (english.openSite(url))
			{
				english.destroyApp(true);
				english.notifyDestroyed();
			}
			// Runs on both outcomes.
			english.currentState = english.STATE_NONE;
		}
	
		/**
		 * Creates the verb book with 320 as its second argument and sets the theory text. It then
		 * adds each irregular verb as infinitive, past, participle and Russian translation, with
		 * null as the fifth argument. Alternative forms share one string separated by semicolons,
		 * and the entries are listed alphabetically by infinitive.
		 */
		public final void loadVerbs() {
			        verbBook = new VerbBook(english, 320);

                                            // Shown by the Теория leaf, key 17.
                                            verbBook.description = "Все глаголы английского языка делятся на правильные (regular) и неправильные (irregular). " +
				"Правильные глаголы образуют формы прошедшего времени прибавлением к инфинитиву окончания – ed. Неправильные по историческим причинам имеют особые формы прошедшего времени, которые нужно запомнить.";
		
			// First infinitive starting with A.
			verbBook.addVerb("abide", "abode; abided", "abode; abided", "пребывать; держаться", null);
			verbBook.addVerb("arise", "arose", "arisen", "подняться; возникнуть", null);
			verbBook.addVerb("awake", "awoke", "awaked; awoke", "будить; проснуться", null);
			verbBook.addVerb("backbite", "backbit", "backbitten", "клеветать", null);
			verbBook.addVerb("backslide", "backslid", "backslid", "отпадать", null);
			verbBook.addVerb("be", "was; were", "been", "быть", null);
			verbBook.addVerb("bear", "bore", "born; borne", "родить", null);
			verbBook.addVerb("beat", "beat", "beaten", "бить", null);
			verbBook.addVerb("become", "became", "become", "становиться", null);
			verbBook.addVerb("befall", "befell", "befallen", "случиться", null);
			verbBook.addVerb("beget", "begot; begat", "begotten", "порождать", null);
			verbBook.addVerb("begin", "began", "begun", "начинать", null);
			verbBook.addVerb("begird", "begirt", "begirt", "опоясывать", null);
			verbBook.addVerb("behold", "beheld", "beheld", "зреть", null);
			verbBook.addVerb("bend", "bent", "bent; bended", "наклоняться (в стороны)", null);
			verbBook.addVerb("bereave", "bereft; bereaved", "bereft; bereaved", "лишать", null);
			verbBook.addVerb("beseech", "besought; beseeched", "besought; beseeched", "умолять; упрашивать", null);
			verbBook.addVerb("beset", "beset", "beset", "осаждать", null);
			verbBook.addVerb("bespeak", "bespoke", "bespoke; bespoken", "заказывать", null);
			verbBook.addVerb("bespit", "bespat", "bespat", "заплевывать", null);
			verbBook.addVerb("bestride", "bestrode", "bestridden", "садиться; сидеть верхом", null);
			verbBook.addVerb("bet", "bet; betted", "bet; betted", "держать пари", null);
			verbBook.addVerb("betake", "betook", "betaken", "приниматься; отправляться", null);
			verbBook.addVerb("bid", "bad; bade; bid", "bid; bidden", "велеть; просить", null);
			verbBook.addVerb("bind", "bound", "bound", "связать", null);
			verbBook.addVerb("bite", "bit", "bit; bitten", "кусать", null);
			verbBook.addVerb("bleed", "bled", "bled", "кровоточить", null);
			verbBook.addVerb("bless", "blessed", "blessed; blest", "благословлять", null);
			verbBook.addVerb("blow", "blew", "blown; blowed", "дуть", null);
			verbBook.addVerb("break", "broke", "broken", "(с)ломать", null);
			verbBook.addVerb("breed", "bred", "bred", "выращивать", null);
			verbBook.addVerb("bring", "brought", "brought", "приносить", null);
			verbBook.addVerb("broadcast", "broadcast", "broadcast",
					"распространять; разбрасывать", null);
			verbBook.addVerb("browbeat", "browbeat", "browbeaten", "запугивать", null);
			verbBook.addVerb("build", "built", "built", "строить", null);
			verbBook.addVerb("burn", "burnt; burned", "burnt; burned", "жечь; гореть", null);
			verbBook.addVerb("burst", "burst", "burst", "разразиться; взорваться", null);
			verbBook.addVerb("bust", "bust; busted", "bust; busted", "разжаловать", null);
			verbBook.addVerb("buy", "bought", "bought", "покупать", null);
			verbBook.addVerb("can", "could", "could", "мочь; уметь", null);
			verbBook.addVerb("cast", "cast", "cast", "кинуть; лить металл", null);
			verbBook.addVerb("catch", "caught", "caught", "ловить,хватать,успеть", null);
			verbBook.addVerb("chide", "chid; chided", "chid; chided; chidden",
					"бранить", null);
			verbBook.addVerb("choose", "chose", "chosen", "выбирать", null);
			verbBook.addVerb("cleave", "clove; cleft; cleaved", "cloven; cleft; cleaved",
					"рассечь", null);
			verbBook.addVerb("cling", "clung", "clung", "цепляться; льнуть", null);
			verbBook.addVerb("come", "came", "come", "приходить", null);
			verbBook.addVerb("cost", "cost", "cost", "стоить", null);
			verbBook.addVerb("countersink", "countersank", "countersunk", "зенковать", null);
			verbBook.addVerb("creep", "crept", "crept", "ползти", null);
			verbBook.addVerb("crow", "crowed; crew", "crowed", "петь (о петухе)", null);
			verbBook.addVerb("cut", "cut", "cut", "резать", null);
			verbBook.addVerb("dare", "durst; dared", "dared", "сметь", null);
			verbBook.addVerb("deal", "dealt", "dealt", "иметь дело", null);
			verbBook.addVerb("dig", "dug", "dug", "копать", null);
			verbBook.addVerb("dive", "dived; dove", "dived", "нырять; погружаться", null);
			verbBook.addVerb("do", "did", "done", "делать", null);
			verbBook.addVerb("draw", "drew", "drawn", "рисовать,тащить", null);
			verbBook.addVerb("dream", "dreamt; dreamed", "dreamt; dreamed",
					"грезить; мечтать", null);
			verbBook.addVerb("drink", "drank", "drunk", "пить", null);
			verbBook.addVerb("drive", "drove", "driven", "водить (машину etc.)", null);
			verbBook.addVerb("dwell", "dwelt", "dwelt", "обитать; задерживаться", null);
			verbBook.addVerb("eat", "ate", "eaten", "кушать; есть", null);
			verbBook.addVerb("fall", "fell", "fallen", "падать", null);
			verbBook.addVerb("feed", "fed", "fed", "кормить", null);
			verbBook.addVerb("feel", "felt", "felt", "чувствовать", null);
			verbBook.addVerb("fight", "fought", "fought", "сражаться; бороться", null);
			verbBook.addVerb("find", "found", "found", "находить", null);
			verbBook.addVerb("fit", "fit", "fit", "подходить по размеру", null);
			verbBook.addVerb("flee", "fled", "fled", "бежать; спасаться", null);
			verbBook.addVerb("fling", "flung", "flung", "бросить", null);
			verbBook.addVerb("floodlight", "floodlighted; floodlit",
					"floodlighted; floodlit", "освещать прожектором", null);
			verbBook.addVerb("fly", "flew", "flown", "летать", null);
			verbBook.addVerb("forbear", "forbore", "forborne", "воздерживаться", null);
			verbBook.addVerb("forbid", "forbad; forbade", "forbidden", "запрещать", null);
			verbBook.addVerb("forecast", "forecast; forecasted", "forecast; forecasted",
					"предсказывать", null);
			verbBook.addVerb("foresee", "foresaw", "foreseen", "предвидеть", null);
			verbBook.addVerb("foretell", "foretold", "foretold", "предсказывать", null);
			verbBook.addVerb("forget", "forgot", "forgotten", "забывать", null);
			verbBook.addVerb("forgive", "forgave", "forgiven", "прощать", null);
			verbBook.addVerb("forsake", "forsook", "forsaken", "покидать", null);
			verbBook.addVerb("forswear", "forswore", "forsworn", "отрекаться", null);
			verbBook.addVerb("freeze", "froze", "frozen", "замерзать", null);
			verbBook.addVerb("gainsay", "gainsaid", "gainsaid", "отрицать; противоречить",
					null);
			verbBook.addVerb("get", "got", "got", "получать", null);
			verbBook.addVerb("gild", "gilt; gilded", "gilt; gilded", "позолотить", null);
			verbBook.addVerb("gird", "girded; girt", "girded; girt", "опоясывать", null);
			verbBook.addVerb("give", "gave", "given", "давать", null);
			verbBook.addVerb("go", "went", "gone", "идти", null);
			verbBook.addVerb("grave", "graved", "graved; graven", "гравировать", null);
			verbBook.addVerb("grind", "ground", "ground", "точить; молоть", null);
			verbBook.addVerb("grow", "grew", "grown", "расти", null);
			verbBook.addVerb("hamstring", "hamstringed; hamstrung", "hamstringed; hamstrung",
					"подрезать поджилки", null);
			verbBook.addVerb("hang", "hung; hanged", "hung; hanged", "вешать", null);
			verbBook.addVerb("have", "had", "had", "иметь", null);
			verbBook.addVerb("hear", "heard", "heard", "слушать", null);
			verbBook.addVerb("heave", "heaved; hove", "heaved; hove", "подымать(ся)", null);
			verbBook.addVerb("hew", "hewed", "hewed; hewn", "рубить; тесать", null);
			verbBook.addVerb("hide", "hid", "hidden", "прятать(ся)", null);
			verbBook.addVerb("hit", "hit", "hit", "ударять; попадать в цель", null);
			verbBook.addVerb("hold", "held", "held", "держать", null);
			verbBook.addVerb("hurt", "hurt", "hurt", "причинить боль", null);
			// First infinitive starting with I.
			verbBook.addVerb("inlay", "inlaid", "inlaid", "вкладывать; выстилать", null);
			verbBook.addVerb("input", "input; inputted", "input; inputted", "входить", null);
			verbBook.addVerb("inset", "inset", "inset", "вставлять; вкладывать", null);
			verbBook.addVerb("interweave", "interwove", "interwoven", "воткать", null);
			verbBook.addVerb("keep", "kept", "kept", "хранить; содержать", null);
			verbBook.addVerb("ken", "kenned; kent", "kenned", "знать; узнавать по виду",
					null);
			verbBook.addVerb("kneel", "knelt; kneeled", "knelt; kneeled",
					"стоять на коленях", null);
			verbBook.addVerb("knit", "knit; knitted", "knit; knitted", "вязать", null);
			verbBook.addVerb("know", "knew", "known", "знать", null);
			verbBook.addVerb("lade", "laded", "laded; laden", "грузить", null);
			verbBook.addVerb("lay", "laid", "laid", "класть; положить", null);
			verbBook.addVerb("lead", "led", "led", "вести", null);
			verbBook.addVerb("lean", "leant; leaned", "leant; leaned",
					"опираться; прислоняться", null);
			verbBook.addVerb("leap", "leapt; leaped", "leapt; leaped", "прыгать", null);
			verbBook.addVerb("learn", "learnt; learned", "learnt; learned", "учить", null);
			verbBook.addVerb("leave", "left", "left", "оставить", null);
			verbBook.addVerb("lend", "lent", "lent", "одалживать", null);
			verbBook.addVerb("let", "let", "let", "позволять", null);
			verbBook.addVerb("lie", "lay", "lain", "лежать", null);
			verbBook.addVerb("light", "lit; lighted", "lit; lighted", "освещать", null);
			verbBook.addVerb("lose", "lost", "lost", "терять", null);
			verbBook.addVerb("make", "made", "made", "делать; производить", null);
			verbBook.addVerb("may", "might", "might", "мочь; иметь возможность", null);
			verbBook.addVerb("mean", "meant", "meant", "подразумевать", null);
			verbBook.addVerb("meet", "met", "met", "встретить", null);
			verbBook.addVerb("miscast", "miscast", "miscast",
					"неправильно распределять роли", null);
			verbBook.addVerb("misdeal", "misdealt", "misdealt",
					"поступать неправильно", null);
			verbBook.addVerb("misgive", "misgave", "misgiven", "внушать опасения", null);
			verbBook.addVerb("mishear", "misheard", "misheard", "ослышаться", null);
			verbBook.addVerb("mishit", "mishit", "mishit", "промахнуться", null);
			verbBook.addVerb("mislay", "mislaid", "mislaid", "класть не на место", null);
			verbBook.addVerb("mislead", "misled", "misled", "ввести в заблуждение", null);
			verbBook.addVerb("misread", "misread", "misread",
					"неправильно истолковывать", null);
			verbBook.addVerb("misspell", "misspelt; misspelled", "misspelt; misspelled",
					"писать с ошибками", null);
			verbBook.addVerb("misspend", "misspent", "misspent", "экономить", null);
			verbBook.addVerb("mistake", "mistook", "mistaken", "ошибаться", null);
			verbBook.addVerb("misunderstand", "misunderstood", "misunderstood",
					"неправильно понимать", null);
			verbBook.addVerb("mow", "mowed", "mown; mowed", "косить", null);
			verbBook.addVerb("outbid", "outbid", "outbid", "перебивать цену", null);
			verbBook.addVerb("outdo", "outdid", "outdone", "превосходить", null);
			verbBook.addVerb("outfight", "outfought", "outfought", "побеждать (в бою)",
					null);
			verbBook.addVerb("outgrow", "outgrew", "outgrown", "вырастать из", null);
			verbBook.addVerb("output", "output; outputted", "output; outputted",
					"выходить", null);
			verbBook.addVerb("outrun", "outran", "outrun",
					"перегонять; опережать", null);
			verbBook.addVerb("outsell", "outsold", "outsold",
					"продавать лучше или дороже", null);
			verbBook.addVerb("outshine", "outshone", "outshone", "затмевать", null);
			verbBook.addVerb("overbid", "overbid", "overbid", "повелевать", null);
			verbBook.addVerb("overcome", "overcame", "overcome", "компенсировать", null);
			verbBook.addVerb("overdo", "overdid", "overdone", "пережари(ва)ть", null);
			verbBook.addVerb("overdraw", "overdrew", "overdrawn", "превышать", null);
			verbBook.addVerb("overeat", "overate", "overeaten", "объедаться", null);
			verbBook.addVerb("overfly", "overflew", "overflown", "перелетать", null);
			verbBook.addVerb("overhang", "overhung", "overhung", "нависать", null);
			verbBook.addVerb("overhear", "overheard", "overheard", "подслуш(ив)ать", null);
			verbBook.addVerb("overlay", "overlaid", "overlaid", "покры(ва)ть", null);
			verbBook.addVerb("overpay", "overpaid", "overpaid", "переплачивать", null);
			verbBook.addVerb("override", "overrode", "overridden",
					"отвергать; отклонять", null);
			verbBook.addVerb("overrun", "overran", "overrun",
					"переливаться через край", null);
			verbBook.addVerb("oversee", "oversaw", "overseen", "надзирать за", null);
			verbBook.addVerb("overshoot", "overshot", "overshot", "расстрелять", null);
			verbBook.addVerb("oversleep", "overslept", "overslept", "прос(ы)пать", null);
			verbBook.addVerb("overtake", "overtook", "overtaken", "догонять", null);
			verbBook.addVerb("overthrow", "overthrew", "overthrown", "свергать", null);
			verbBook.addVerb("partake", "partook", "partaken",
					"принимать участие", null);
			verbBook.addVerb("pay", "paid", "paid", "платить", null);
			verbBook.addVerb("plead", "pleaded; pled", "pleaded; pled",
					"обращаться к суду", null);
			verbBook.addVerb("prepay", "prepaid", "prepaid", "платить вперед", null);
			verbBook.addVerb("prove", "proved", "proved; proven",
					"доказывать; оказаться", null);
			verbBook.addVerb("put", "put", "put", "класть", null);
			verbBook.addVerb("quit", "quit; quitted", "quit; quitted",
					"покидать; оставлять; выходить", null);
			verbBook.addVerb("read", "read; red", "read; red", "читать", null);
			verbBook.addVerb("rebind", "rebound", "rebound", "перевязывать", null);
			verbBook.addVerb("rebuild", "rebuilt", "rebuilt", "перестроить", null);
			verbBook.addVerb("recast", "recast", "recast",
					"видоизменять; преобразовывать", null);
			verbBook.addVerb("redo", "redid", "redone", "повторять сделанное", null);
			verbBook.addVerb("rehear", "reheard", "reheard", "слушать вторично", null);
			verbBook.addVerb("remake", "remade", "remade", "переделывать", null);
			verbBook.addVerb("rend", "rent", "rent", "раздирать", null);
			verbBook.addVerb("repay", "repaid", "repaid", "отдавать долг", null);
			verbBook.addVerb("rerun", "reran", "rerun", "выполнять повторно", null);
			verbBook.addVerb("resell", "resold", "resold", "перепродавать", null);
			verbBook.addVerb("reset", "reset", "reset", "возвращать", null);
			verbBook.addVerb("resit", "resat", "resat", "пересиживать", null);
			verbBook.addVerb("retake", "retook", "retaken", "забирать", null);
			verbBook.addVerb("retell", "retold", "retold", "пересказывать", null);
			verbBook.addVerb("rewrite", "rewrote", "rewritten", "пере(за)писать", null);
			verbBook.addVerb("rid", "rid; ridded", "rid; ridded", "избавлять", null);
			verbBook.addVerb("ride", "rode", "ridden", "ездить верхом", null);
			verbBook.addVerb("ring", "rang", "rung", "звонить", null);
			verbBook.addVerb("rise", "rose", "risen", "подняться", null);
			verbBook.addVerb("rive", "rived", "riven", "расщеплять", null);
			verbBook.addVerb("run", "ran", "run", "бежать; течь", null);
			// First infinitive starting with S.
			verbBook.addVerb("saw", "sawed", "sawn; sawed", "пилить", null);
			verbBook.addVerb("say", "said", "said", "говорить; сказать", null);
			verbBook.addVerb("see", "saw", "seen", "видеть", null);
			verbBook.addVerb("seek", "sought", "sought", "искать", null);
			verbBook.addVerb("sell", "sold", "sold", "продавать", null);
			verbBook.addVerb("send", "sent", "sent", "посылать", null);
			verbBook.addVerb("set", "set", "set", "ставить; устанавливать", null);
			verbBook.addVerb("sew", "sewed", "sewed; sewn", "шить", null);
			verbBook.addVerb("shake", "shook", "shaken", "трясти", null);
			verbBook.addVerb("shave", "shaved", "shaved; shaven", "брить(ся)", null);
			verbBook.addVerb("shear", "sheared", "shorn; sheared", "стричь", null);
			verbBook.addVerb("shed", "shed", "shed", "проливать", null);
			verbBook.addVerb("shine", "shone; shined", "shone; shined",
					"светить; сиять", null);
			verbBook.addVerb("shoe", "shod", "shod", "обувать; подковывать", null);
			verbBook.addVerb("shoot", "shot", "shot", "стрелять; давать побеги", null);
			verbBook.addVerb("show", "showed", "shown; showed", "показывать", null);
			verbBook.addVerb("shred", "shred; shredded", "shred; shredded",
					"кромсать; расползаться", null);
			verbBook.addVerb("shrink", "shrank; shrunk", "shrunk",
					"сокращаться; сжиматься; отпрянуть", null);
			verbBook.addVerb("shrive", "shrove; shrived", "shriven; shrived",
					"исповедовать", null);
			verbBook.addVerb("shut", "shut", "shut", "закрывать", null);
			verbBook.addVerb("sing", "sang", "sung", "петь", null);
			verbBook.addVerb("sink", "sank", "sunk",
					"опускаться; погружаться; тонуть", null);
			verbBook.addVerb("sit", "sat", "sat", "сидеть", null);
			verbBook.addVerb("slay", "slew", "slain", "убивать", null);
			verbBook.addVerb("sleep", "slept", "slept", "спать", null);
			verbBook.addVerb("slide", "slid", "slid", "скользить", null);
			verbBook.addVerb("sling", "slung", "slung", "швырять; подвешивать", null);
			verbBook.addVerb("slink", "slunk", "slunk", "идти крадучись", null);
			verbBook.addVerb("slit", "slit", "slit",
					"раздирать(ся); разрезать (вдоль)", null);
			verbBook.addVerb("smell", "smelt; smelled", "smelt; smelled",
					"пахнуть; нюхать", null);
			verbBook.addVerb("smite", "smote", "smitten", "ударять; разбивать", null);
			verbBook.addVerb("sow", "sowed", "sowed; sown", "(по)сеять", null);
			verbBook.addVerb("speak", "spoke", "spoken", "говорить", null);
			verbBook.addVerb("speed", "sped; speeded", "sped; speeded",
					"ускорять; спешить", null);
			verbBook.addVerb("spell", "spelt; spelled", "spelt; spelled",
					"писать или читать по буквам", null);
			verbBook.addVerb("spend", "spent", "spent", "тратить", null);
			verbBook.addVerb("spill", "spilt; spilled", "spilt; spilled", "проливать", null);
			verbBook.addVerb("spin", "spun; span", "spun", "прясть", null);
			verbBook.addVerb("spit", "spat; spit", "spat; spit", "плевать", null);
			verbBook.addVerb("split", "split", "split", "расщепить(ся)", null);
			verbBook.addVerb("spoil", "spoilt; spoiled", "spoilt; spoiled", "портить", null);
			verbBook.addVerb("spotlight", "spotlit; spotlighted", "spotlit; spotlighted",
					"осветить", null);
			verbBook.addVerb("spread", "spread", "spread", "распространиться", null);
			verbBook.addVerb("spring", "sprang", "sprung",
					"вскочить; возникнуть", null);
			verbBook.addVerb("stand", "stood", "stood", "стоять", null);
			verbBook.addVerb("stave", "staved; stove", "staved; stove", "проламывать; разби(ва)ть", null);
			verbBook.addVerb("steal", "stole", "stolen", "красть", null);
			verbBook.addVerb("stick", "stuck", "stuck", "уколоть; приклеить", null);
			verbBook.addVerb("sting", "stung", "stung", "жалить", null);
			verbBook.addVerb("stink", "stank; stunk", "stunk", "вонять", null);
			verbBook.addVerb("strew", "strewed", "strewn; strewed", "усеять; устлать", null);
			verbBook.addVerb("stride", "strode", "stridden", "шагать; наносить удар", null);
			verbBook.addVerb("strike", "struck", "struck", "ударить; бить; бастовать", null);
			verbBook.addVerb("string", "strung", "strung", "нанизать; натянуть", null);
			verbBook.addVerb("strive", "strove", "striven", "стараться", null);
			verbBook.addVerb("sublet", "sublet", "sublet",
					"передавать в субаренду", null);
			verbBook.addVerb("swear", "swore", "sworn", "(по)клясться; присягнуть", null);
			verbBook.addVerb("sweep", "swept", "swept", "мести; промчаться", null);
			verbBook.addVerb("swell", "swelled", "swollen; swelled", "разбухать", null);
			verbBook.addVerb("swim", "swam", "swum", "плавать", null);
			verbBook.addVerb("swing", "swung", "swung", "качаться", null);
			verbBook.addVerb("take", "took", "taken", "взять; брать", null);
			verbBook.addVerb("teach", "taught", "taught", "учить", null);
			verbBook.addVerb("tear", "tore", "torn", "рвать", null);
			verbBook.addVerb("tell", "told", "told",
					"рассказывать; сказать", null);
			verbBook.addVerb("think", "thought", "thought", "думать", null);
			verbBook.addVerb("thrive", "throve; thrived", "thriven; thrived", "процветать", null);
			verbBook.addVerb("throw", "threw", "thrown", "бросить", null);
			verbBook.addVerb("thrust", "thrust", "thrust", "толкнуть; сунуть", null);
			verbBook.addVerb("tread", "trod", "trod; trodden", "ступать", null);
			verbBook.addVerb("unbend", "unbent", "unbent", "разогнуть(ся)", null);
			verbBook.addVerb("underbid", "underbid", "underbid", "снижать цену", null);
			verbBook.addVerb("undercut", "undercut", "undercut", "сбивать цены", null);
			verbBook.addVerb("undergo", "underwent", "undergone",
					"проходить; подвергаться", null);
			verbBook.addVerb("underlie", "underlay", "underlain",
					"лежать в основе", null);
			verbBook.addVerb("underpay", "underpaid", "underpaid",
					"оплачивать слишком низко", null);
			verbBook.addVerb("undersell", "undersold", "undersold",
					"продавать дешевле", null);
			verbBook.addVerb("understand", "understood", "understood", "понимать", null);
			verbBook.addVerb("undertake", "undertook", "undertaken",
					"предпринять", null);
			verbBook.addVerb("underwrite", "underwrote", "underwritten",
					"подписыва(ть)ся", null);
			verbBook.addVerb("undo", "undid", "undone",
					"уничтожать сделанное", null);
			verbBook.addVerb("unfreeze", "unfroze", "unfrozen",
					"размораживать", null);
			verbBook.addVerb("unsay", "unsaid", "unsaid",
					"брать назад свои слова", null);
			verbBook.addVerb("unwind", "unwound", "unwound",
					"развертывать", null);
			verbBook.addVerb("uphold", "upheld", "upheld", "поддерживать", null);
			verbBook.addVerb("upset", "upset", "upset", "опрокинуть(ся)", null);
			verbBook.addVerb("wake", "woke; waked", "woken; waked",
					"просыпаться; будить", null);
			verbBook.addVerb("waylay", "waylaid", "waylaid",
					"подстерегать", null);
			verbBook.addVerb("wear", "wore", "worn", "носить (одежду)", null);
			verbBook.addVerb("weave", "wove; weaved", "woven; weaved", "ткать", null);
			verbBook.addVerb("wed", "wed; wedded", "wed; wedded",
					"выдавать замуж", null);
			verbBook.addVerb("weep", "wept", "wept", "плакать", null);
			verbBook.addVerb("wet", "wet; wetted", "wet; wetted",
					"мочить; увлажнять", null);
			verbBook.addVerb("win", "won", "won", "выигрывать", null);
			verbBook.addVerb("wind", "wound", "wound",
					"заводить (механизм)", null);
			verbBook.addVerb("withdraw", "withdrew", "withdrawn",
					"взять назад; отозвать", null);
			verbBook.addVerb("withhold", "withheld", "withheld",
					"удерживать", null);
			verbBook.addVerb("withstand", "withstood", "withstood",
					"противиться", null);
			verbBook.addVerb("work", "worked; wrought", "worked; wrought",
					"работать", null);
			verbBook.addVerb("wring", "wrung", "wrung",
					"скрутить; сжать", null);
			// Last entry of the list.
			verbBook.addVerb("write", "wrote", "written", "писать", null);
        }
		

}
