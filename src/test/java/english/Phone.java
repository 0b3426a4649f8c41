package english;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/** Starts english.English in MicroEmulator's Headless mode and works its screens as a user does. */
public class Phone {
    static final long TIMEOUT = 10000;

    /** The running MIDlet; its class comes from the emulator's MIDlet class loader. */
    public final MIDlet app;

    public Phone(String... emulatorArgs) {
        List<String> args = new ArrayList<>(Arrays.asList(emulatorArgs));
        args.add("english.English");
        Headless.main(args.toArray(new String[0]));
        app = MIDletBridge.getCurrentMIDlet();
        waitFor("Меню");
    }

    public Displayable current() {
        return Display.getDisplay(app).getCurrent();
    }

    /** Polls until the screen with this title is shown and returns it. */
    public Displayable waitFor(String title) {
        until("\"" + title + "\"", () -> current() != null && title.equals(current().getTitle()));
        return current();
    }

    /** Polls until the condition holds, and fails with what was shown if it doesn't in time. */
    public void until(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + TIMEOUT;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                Displayable shown = current();
                throw new AssertionError("waited for " + what + ", shown: "
                        + (shown == null ? null : shown.getTitle() + " " + text(shown)));
            }
            sleep(5);
        }
    }

    /** Waits for a list with an item of this text, picks it and presses Выбор. */
    public void select(String label) {
        until("an item \"" + label + "\"", () -> current() instanceof javax.microedition.lcdui.List
                && items(current()).contains(label));
        choose(items(current()).indexOf(label));
    }

    /** Picks item index in the shown list, presses Выбор and waits for the next screen. */
    public void choose(int index) {
        ((javax.microedition.lcdui.List) current()).setSelectedIndex(index, true);
        next("Выбор");
    }

    /** Presses the command and waits for another screen than the one it was pressed on. */
    public Displayable next(String label) {
        Displayable shown = current();
        press(label);
        until("the screen after \"" + label + "\"", () -> current() != shown);
        return current();
    }

    /** Goes down the menus from the shown list, one item a level. */
    public void open(String... labels) {
        for (String label : labels) {
            select(label);
        }
    }

    /**
     * Fires the command with this label on the shown screen, through the listener the app set, on
     * the emulator's event thread as a key press would, and waits until the listener returns.
     */
    public void press(String label) {
        Displayable shown = current();
        for (Object command : (Vector<?>) call(shown, "getCommands")) {
            if (((Command) command).getLabel().equals(label)) {
                CommandListener listener = (CommandListener) call(shown, "getCommandListener");
                CountDownLatch done = new CountDownLatch(1);
                Display.getDisplay(app).callSerially(() -> {
                    try {
                        listener.commandAction((Command) command, shown);
                    } finally {
                        done.countDown();
                    }
                });
                until("\"" + label + "\" to be handled", () -> done.getCount() == 0);
                return;
            }
        }
        throw new AssertionError("no command \"" + label + "\" on " + shown.getTitle());
    }

    public boolean has(String label) {
        for (Object command : (Vector<?>) call(current(), "getCommands")) {
            if (((Command) command).getLabel().equals(label)) {
                return true;
            }
        }
        return false;
    }

    /** Waits for an alert and returns its text. */
    public String alert() {
        return ((Alert) waitFor("Сообщение")).getString();
    }

    public void type(String... values) {
        Form form = (Form) current();
        int next = 0;
        for (int i = 0; i < form.size(); i++) {
            if (form.get(i) instanceof TextField) {
                ((TextField) form.get(i)).setString(values[next++]);
            }
        }
    }

    public static String text(Displayable screen) {
        if (screen instanceof Alert) {
            return ((Alert) screen).getString();
        }
        StringBuilder text = new StringBuilder();
        if (screen instanceof Form) {
            for (int i = 0; i < ((Form) screen).size(); i++) {
                Item item = ((Form) screen).get(i);
                if (item instanceof StringItem) {
                    text.append(((StringItem) item).getText());
                }
            }
        }
        return text.toString();
    }

    public static List<String> items(Displayable screen) {
        javax.microedition.lcdui.List list = (javax.microedition.lcdui.List) screen;
        List<String> items = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            items.add(list.getString(i));
        }
        return items;
    }

    /** Reads a field of the app by a dotted path, such as "screenManager.verbBook.count". */
    public Object get(String path) {
        Object value = app;
        for (String name : path.split("\\.")) {
            value = field(value, name);
        }
        return value;
    }

    public static Object field(Object owner, String name) {
        try {
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static Object call(Object target, String name) {
        try {
            Method method = Displayable.class.getDeclaredMethod(name);
            method.setAccessible(true);
            return method.invoke(target);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
