/*
 * Stand-in for the phone's SMS service: MicroEmulator opens "sms://<number>" through this class.
 * Nothing leaves the machine; send writes the number and the text to standard output.
 */
package org.microemu.cldc.sms;

import java.io.IOException;

import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import org.microemu.cldc.ClosedConnection;

public class Connection implements ClosedConnection, MessageConnection {
    private String number;

    public javax.microedition.io.Connection open(String name) throws IOException {
        number = name.substring(name.indexOf("://") + 3);
        if (number.length() == 0) {
            throw new IOException("No number in " + name);
        }
        return this;
    }

    public Message newMessage(String type) {
        if (!TEXT_MESSAGE.equals(type)) {
            throw new IllegalArgumentException(type);
        }
        return new Text();
    }

    public void send(Message message) throws IOException {
        System.out.println("SMS to " + number + ": " + ((Text) message).text);
    }

    public void close() {
    }

    private static class Text implements TextMessage {
        String text;

        public void setPayloadText(String text) {
            this.text = text;
        }
    }
}
