/*
 * Drives the English MIDlet the way a user would, one test per job, through the Phone helper. Each
 * test builds a new Phone, which starts the MIDlet headless and returns once the "Меню" screen is
 * shown. The test then walks menus with open and select, fires commands with press, and checks
 * screen titles, list items or form text. When a test needs the right answer, it reads it from the
 * app's verb book by reflection (rightChoice, rightForm). Two tests restart the emulator with a
 * file record store, so that progress from one start is read back by the next.
 */
package english;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

import org.junit.Test;

/** One test a job of ../shared/JOBS.md, each on a freshly started MIDlet. */
public class EnglishTest {
    /**
     * Results text for a store with nothing learned: drills 1 and 3 each at 0 of 295, with a blank
     * line after each.
     */
    static final String NONE_LEARNED = "Упражнение 1: выучено глаголов: 0 из 295 (0%)\n\n"
            + "Упражнение 3: выучено глаголов: 0 из 295 (0%)\n\n";

    @Test
    public void startShowsSplashThenMenu() {
        Phone phone = new Phone();
        // The Phone constructor has already waited for "Меню", so current() is the menu; the
        // startup screen is reached only through the app's field.
        assertNotNull(Phone.field(phone.get("startupScreen"), "splashImage"));
        assertEquals(asList("Глаголы", "Упражнения", "Результаты", "Уроки", "О программе"),
                Phone.items(phone.current()));
        assertTrue(phone.has("Выход"));
    }

    @Test
    public void backGoesOneLevelUp() {
        Phone phone = new Phone();
        phone.select("Упражнения");
        assertEquals(asList("Перевод", "Устно", "Письменно"), Phone.items(phone.waitFor("Упражнения")));
        phone.press("Назад");
        phone.waitFor("Меню");
        phone.open("Уроки", "Elemetary");
        // The lesson lists are checked only by size: 7 items for Elemetary and 10 for
        // Pre-Intermediate.
        assertEquals(7, Phone.items(phone.waitFor("Elemetary")).size());
        phone.press("Назад");
        assertEquals(asList("Elemetary", "Pre-Intermediate"), Phone.items(phone.waitFor("Уроки")));
        phone.select("Pre-Intermediate");
        assertEquals(10, Phone.items(phone.waitFor("Pre-Intermediate")).size());
        phone.press("Назад");
        phone.waitFor("Уроки");
        phone.press("Назад");
        phone.waitFor("Меню");
        phone.open("Глаголы", "Теория");
        phone.waitFor("Теория");
        phone.press("Назад");
        assertEquals(asList("Теория", "Глаголы A-H", "Глаголы I-R", "Глаголы S-W"),
                Phone.items(phone.waitFor("Глаголы")));
    }

    @Test
    public void theoryShowsTheBookDescription() {
        Phone phone = new Phone();
        phone.open("Глаголы", "Теория");
        assertTrue(Phone.text(phone.waitFor("Теория"))
                .startsWith("Все глаголы английского языка делятся на правильные (regular)"));
    }

    @Test
    public void verbListsHoldEveryVerbOnceInTheirLetterRange() {
        Phone phone = new Phone();
        Set<String> numbers = new HashSet<>();
        // firsts and lasts are indexed by r, in the order verbLists returns the forms: A-H, I-R,
        // S-W.
        String[] firsts = {"1. abide (abode; abided | abode; abided)  - пребывать; держаться (-)\n",
                "103. inlay (inlaid | inlaid)  - вкладывать; выстилать (-)\n",
                "195. saw (sawed | sawn; sawed)  - пилить (-)\n"};
        String[] lasts = {"hurt", "run", "write"};
        List<Form> lists = verbLists(phone);
        String all = "";
        for (int r = 0; r < lists.size(); r++) {
            Form list = lists.get(r);
            assertEquals("Список неправильных глаголов\n", ((StringItem) list.get(0)).getText());
            assertEquals(firsts[r], ((StringItem) list.get(1)).getText());
            assertTrue(((StringItem) list.get(list.size() - 1)).getText().contains(". " + lasts[r] + " ("));
            for (int i = 1; i < list.size(); i++) {
                // Item 0 is the heading, so counting starts at 1. The number is the text before
                // the first dot: "103. inlay ..." gives "103". Set.add returns false on a repeat,
                // which fails the test, so 295 distinct numbers mean each verb appears once.
                assertTrue(numbers.add(((StringItem) list.get(i)).getText().split("\\.")[0]));
            }
            all += Phone.text(list);
        }
        assertEquals(295, numbers.size());
        assertTrue(all.contains(". backbite (backbit | backbitten)"));
        assertTrue(all.contains(". spell (spelt; spelled | spelt; spelled)"));
        assertTrue(all.contains(". thrive (throve; thrived | thriven; thrived)"));
    }

    @Test
    public void translationDrillCountsOnlyFirstTryPicks() {
        Phone phone = new Phone();
        phone.open("Упражнения", "Перевод");
        Displayable first = phone.current();
        // correctChoice is read before picking, because a right first pick moves the drill to a
        // new list.
        phone.choose(rightChoice(phone));
        Displayable second = phone.current();
        assertNotSame(first, second);
        assertEquals(5, Phone.items(second).size());
        int right = rightChoice(phone);
        // With five items, (right + 1) % 5 is always a wrong index; right = 4 gives 0.
        phone.choose((right + 1) % 5);
        assertEquals("Неверно!", phone.alert());
        phone.press("OK");
        assertSame(second, phone.waitFor(second.getTitle()));
        // The right pick after a miss still moves on, but the expected result of 1 learned shows
        // that only the first, clean pick counted.
        phone.choose(right);
        assertNotSame(second, phone.current());
        assertTrue(resultsAfterStart(phone).startsWith("Упражнение 1: выучено глаголов: 1 из 295 (0%)"));
    }

    @Test
    public void recallDrillChecksAndMovesOn() {
        Phone phone = new Phone();
        phone.open("Упражнения", "Устно");
        Displayable recall = phone.waitFor("Упражнение 2");
        // The drill text holds "\nto <verb>", and the part after it is the verb that the check
        // screen must begin with.
        String verb = Phone.text(recall).split("\nto ")[1];
        phone.press("Проверка");
        assertTrue(Phone.text(phone.waitFor("Проверка")).startsWith(verb + " ("));
        phone.press("Дальше");
        phone.waitFor("Упражнение 2");
        assertNotSame(recall, phone.current());
    }

    @Test
    public void writtenDrillGradesTypedForms() {
        Phone phone = new Phone();
        phone.open("Упражнения", "Письменно");
        phone.waitFor("Упражнение 3");
        // Verbs whose forms are too long for drill 3's fields are given up until one fits.
        while (!fits(phone)) {
            skip(phone);
        }
        String asked = Phone.text(phone.current());
        // The past form is typed in upper case and is expected to be accepted, so grading ignores
        // case.
        phone.type(rightForm(phone, "pastForms").toUpperCase(), rightForm(phone, "participleForms"));
        phone.press("Дальше");
        String next = Phone.text(phone.waitFor("Упражнение 3"));
        assertFalse(asked.equals(next));
        phone.type("x", "y");
        phone.press("Дальше");
        assertEquals("Неверно!", phone.alert());
        phone.press("OK");
        assertEquals(next, Phone.text(phone.waitFor("Упражнение 3")));
        // The answer is built while this verb is still shown, since previousIndex changes after
        // Дальше.
        String answer = rightForm(phone, "pastForms") + " | " + rightForm(phone, "participleForms");
        phone.press("Сдаюсь");
        assertTrue(Phone.text(phone.waitFor("Проверка")).contains(answer));
        phone.press("Дальше");
        assertFalse(next.equals(Phone.text(phone.waitFor("Упражнение 3"))));
        // Given-up verbs, including those skipped by the fits loop, do not count; only the one
        // typed correctly does.
        assertTrue(resultsAfterStart(phone).endsWith("Упражнение 3: выучено глаголов: 1 из 295 (0%)\n\n"));
    }

    @Test
    public void startCommandLeavesTheDrillForAFreshOne() {
        Phone phone = new Phone();
        phone.open("Упражнения", "Перевод");
        phone.press("Начало");
        phone.waitFor("Меню");
        phone.open("Упражнения", "Устно");
        phone.waitFor("Упражнение 2");
        // next returns the screen after Дальше, which shows that the restarted drill advances
        // normally.
        assertEquals("Упражнение 2", phone.next("Дальше").getTitle());
    }

    @Test
    public void resultsCountAllVerbs() {
        Phone phone = new Phone();
        phone.select("Результаты");
        assertEquals(NONE_LEARNED, Phone.text(phone.waitFor("Результаты")));
    }

    @Test
    public void progressIsKeptAcrossRestarts() throws Exception {
        // Clears the emulator's folder in the home directory, so the "--rms file" store starts
        // empty.
        deleteTree(new File(System.getProperty("user.home"), ".microemulator"));
        Phone phone = new Phone("--rms", "file");
        phone.open("Упражнения", "Перевод");
        int picks = 0;
        String verb;
        boolean fits;
        // Title and fit are read before the pick, because choose moves to the next verb. The loop
        // stops after picking the first verb that also fits drill 3, and picks counts every
        // first-try pick.
        do {
            verb = phone.current().getTitle();
            fits = fits(phone);
            phone.choose(rightChoice(phone));
            picks++;
        } while (!fits);
        phone.press("Начало");
        phone.open("Упражнения", "Письменно");
        phone.waitFor("Упражнение 3");
        // Drill 3 is skipped forward to that same verb, so one verb ends up learned in both
        // drills.
        while (!rightForm(phone, "verbs").equals(verb)) {
            skip(phone);
        }
        phone.type(rightForm(phone, "pastForms"), rightForm(phone, "participleForms"));
        phone.press("Дальше");

        // A fresh start on the same file store must show the saved counts.
        phone = new Phone("--rms", "file");
        phone.select("Результаты");
        // The percent uses integer division, for example picks = 3 gives 300 / 295 = 1%.
        assertEquals("Упражнение 1: выучено глаголов: " + picks + " из 295 (" + picks * 100 / 295 + "%)\n\n"
                + "Упражнение 3: выучено глаголов: 1 из 295 (0%)\n\n", Phone.text(phone.waitFor("Результаты")));
        phone.press("Назад");
        String lists = "";
        for (Form list : verbLists(phone)) {
            lists += Phone.text(list);
        }
        // Splitting on "(+)" gives one more piece than there are markers, so exactly one verb line
        // is marked.
        assertEquals(1, lists.split("\\(\\+\\)").length - 1);
        // The marked line is expected to be the verb learned in both drills, not one of the verbs
        // picked only in drill 1.
        assertTrue(lists.split(". " + verb + " \\(")[1].split("\n")[0].endsWith("(+)"));
    }

    @Test
    public void lessonConfirmationShowsTheSmsCode() {
        Phone phone = new Phone();
        phone.open("Уроки", "Elemetary", "Урок 1, ч.1");
        String text = Phone.text(phone.waitFor("Урок 1, ч.1"));
        assertTrue(text.startsWith("Урок 1. Часть 1. Структура предложений"));
        assertTrue(text.contains("отправьте СМС с кодом study+3200117 на номер 1045*"));
        assertTrue(text.contains("Список операторов России"));
        // A lesson offers Да to order it and Назад to return to the lesson list, where Урок 3 is
        // picked next.
        assertTrue(phone.has("Да"));
        assertTrue(phone.has("Назад"));
        phone.press("Назад");
        phone.select("Урок 3, ч.1");
        assertTrue(Phone.text(phone.waitFor("Урок 3, ч.1")).startsWith("Урок 3. Часть 1. Настоящее простое время"));
    }

    @Test
    public void orderingALessonSendsTheSms() throws Exception {
        Phone phone = new Phone();
        phone.open("Уроки", "Elemetary", "Урок 1, ч.1");
        phone.waitFor("Урок 1, ч.1");
        // The SMS stub connection prints what it sends to standard output. Output is captured here
        // and restored in finally, so a failing assertion does not leave System.out redirected.
        PrintStream out = System.out;
        ByteArrayOutputStream sent = new ByteArrayOutputStream();
        System.setOut(new PrintStream(sent, true, "UTF-8"));
        try {
            phone.press("Да");
            assertEquals("СМС с текстом study+3200117 на номер 1045 отправлена. Дождитесь ответа.", phone.alert());
        } finally {
            System.setOut(out);
        }
        assertTrue(sent.toString("UTF-8").contains("SMS to 1045: study+3200117\n"));
        phone.press("OK");
        // After OK, the app returns to the main menu.
        phone.waitFor("Меню");
    }

    @Test
    public void failedSmsTellsHowToSendItByHand() throws Exception {
        Phone phone = new Phone();
        phone.open("Уроки", "Pre-Intermediate", "Урок 2");
        phone.waitFor("Урок 2");
        phone.app.getClass().getField("smsNumber").set(phone.app, "");
        phone.press("Да");
        assertEquals("Ошибка! Чтобы получить заказ, отправь СМС с текстом study+3200134 на номер \n", phone.alert());
    }

    @Test
    public void aboutFormsShowTheirTexts() {
        Phone phone = new Phone();
        phone.open("О программе", "О проекте");
        String project = Phone.text(phone.waitFor("О проекте"));
        assertTrue(project.startsWith("Приложение \"Неправильный глаголы английского языка\""));
        // Without a descriptor, the default partner address ends the project text.
        assertTrue(project.endsWith("пишите в обратную связь на нашем сайте http://partner.example"));
        phone.press("Назад");
        phone.select("О нас");
        assertTrue(Phone.text(phone.waitFor("О нас")).contains("Наши проекты:"));
    }

    @Test
    public void descriptorSetsThePartner() throws Exception {
        // A temporary descriptor passed with --propertiesjad sets the partner address and a
        // partner code. The expected lesson code then holds 1234.
        File jad = File.createTempFile("english", ".jad");
        jad.deleteOnExit();
        Files.write(jad.toPath(), "Partner-URL: http://partner.test\nPartner-Code: 1234\n".getBytes("UTF-8"));
        Phone phone = new Phone("--propertiesjad", jad.getPath());
        phone.open("О программе", "О проекте");
        assertTrue(Phone.text(phone.waitFor("О проекте")).endsWith("на нашем сайте http://partner.test"));
        // next waits for a different screen, not a title, which is enough to step back twice to
        // the menu.
        phone.next("Назад");
        phone.next("Назад");
        phone.open("Уроки", "Elemetary", "Урок 1, ч.1");
        assertTrue(Phone.text(phone.waitFor("Урок 1, ч.1")).contains("с кодом study+341234117 на номер 1045*"));
    }

    /** Глаголы, then the forms of Глаголы A-H, I-R and S-W in turn. */
    static List<Form> verbLists(Phone phone) {
        List<Form> lists = new ArrayList<>();
        // Needs the main menu on screen. Each Назад returns to the Глаголы list, where the next
        // select waits for its item.
        phone.select("Глаголы");
        for (String range : new String[] {"Глаголы A-H", "Глаголы I-R", "Глаголы S-W"}) {
            phone.select(range);
            lists.add((Form) phone.current());
            phone.press("Назад");
        }
        return lists;
    }

    /** Начало, then Результаты from the menu. */
    static String resultsAfterStart(Phone phone) {
        phone.press("Начало");
        phone.select("Результаты");
        return Phone.text(phone.waitFor("Результаты"));
    }

    static int rightChoice(Phone phone) {
        // Index of the right item in the translation list on screen.
        return (Integer) phone.get("screenManager.verbBook.correctChoice");
    }

    /** The answer for the verb the drill shows, from the book's arrays. */
    static String rightForm(Phone phone, String forms) {
        // order maps a drill position to a verb index, and previousIndex is the position of the
        // verb on screen. For example, position 0 with order[0] = 42 gives forms[42].
        Object book = phone.get("screenManager.verbBook");
        int[] order = (int[]) Phone.field(book, "order");
        int shown = order[(Integer) Phone.field(book, "previousIndex")];
        return ((String[]) Phone.field(book, forms))[shown];
    }

    /** Whether the forms of the verb the drill shows fit the 15-character fields of drill 3. */
    static boolean fits(Phone phone) {
        return rightForm(phone, "pastForms").length() <= 15 && rightForm(phone, "participleForms").length() <= 15;
    }

    /** Drill 3: Сдаюсь, then Дальше to the next verb. */
    static void skip(Phone phone) {
        phone.press("Сдаюсь");
        phone.waitFor("Проверка");
        phone.press("Дальше");
        phone.waitFor("Упражнение 3");
    }

    static void deleteTree(File file) {
        // listFiles returns null for a plain file or a missing path, which ends the recursion.
        // Children are deleted first, because deleting a non-empty folder fails.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteTree(child);
            }
        }
        file.delete();
    }
}
