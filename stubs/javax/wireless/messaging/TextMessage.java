/*
 * Stand-in for the phone's messaging API (WMA): a message that carries text.
 */
package javax.wireless.messaging;

public interface TextMessage extends Message {
    void setPayloadText(String text);
}
