package unnamed;

import english.English;

import javax.microedition.io.Connector;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

final public class SmsSender implements Runnable {
    private Displayable screen = null;
    private Display display;
    /**
     * Reused while non-null and cleared at the end of run; calling sendSms again before then makes
     * start throw on an already-started thread, which shows result 11.
     */
    private Thread worker = null;

    private String text = null;
    /**
     * Every sendSms call replaces this value.
     */
    private String phone = "1717";

    public SmsSender (English english, Display display, Displayable screen) {
        this.display = display;
        this.screen = screen;
    }

    public final void run () {
        try {
            MessageConnection connection = (MessageConnection) Connector.open("sms://" + phone);
            TextMessage message = (TextMessage) connection.newMessage(MessageConnection.TEXT_MESSAGE);
            message.setPayloadText(text);
            connection.send(message);
            connection.close();
            showResult(0);
        } catch (Throwable e) {
            showResult(12);
        }
        worker = null;
    }

    public final void sendSms (String text, String phone) {
        this.text = text;
        this.phone = phone;
        try {
            if (worker == null) worker = new Thread(this);
            worker.start();
        } catch (Exception e) {
            showResult(11);
        }
    }

    /**
     * Result 0 means sent; every other value, such as 11 or 12, shows the manual-send error. Both
     * messages read the fields this.text and this.phone, not the local text.
     */
    public final void showResult (int result) {
        String text = null;
        Alert alert = null;
        if (result != 0) {
            try {
                text = "Ошибка! Чтобы получить заказ, отправь СМС с текстом " + this.text + " на номер " + this.phone + "\n";
                alert = new Alert("Сообщение", text, null, AlertType.INFO);
                // FOREVER keeps the alert up until the user dismisses it, after which setCurrent's
                // second argument, screen, is shown.
                alert.setTimeout(Alert.FOREVER);
                display.setCurrent(alert, screen);
            } catch (Exception e) {
                // If the alert cannot be built or shown, only the screen is shown.
                display.setCurrent(screen);
            }
        } else {
            try {
                text = "СМС с текстом " + this.text + " на номер " + this.phone + " отправлена. Дождитесь ответа.";
                alert = new Alert("Сообщение", text, null, AlertType.INFO);
                alert.setTimeout(Alert.FOREVER);
                display.setCurrent(alert, screen);
            } catch (Exception e) {
                display.setCurrent(screen);
            }
        }
    }
}
