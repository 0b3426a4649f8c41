package english;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.microemu.MIDletBridge;

/** Выход ends the MIDlet and hands the phone to the emulator's launcher, so it runs in a JVM of its own. */
public class ExitTest {
    @Test
    public void exitShowsThePictureSavesAndEnds() {
        Phone phone = new Phone();
        phone.open("Упражнения", "Перевод");
        phone.choose(EnglishTest.rightChoice(phone));
        phone.press("Начало");
        phone.waitFor("Меню");
        phone.press("Выход");
        Object picture = phone.get("startupScreen");
        phone.until("the exit picture", () -> phone.current() == picture);
        assertNotNull(Phone.field(picture, "adImage"));
        phone.until("the MIDlet's end", () -> MIDletBridge.getCurrentMIDlet() != phone.app);
        assertFalse(((String) phone.get("shutdownHandler.data")).startsWith("0\t0\t0\t0\t0\t0\t"));
    }
}
