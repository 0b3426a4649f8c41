/*
 * Stand-in for the phone's messaging API (WMA): not served for MicroEmulator, so only what
 * SmsSender needs is here. A message that a MessageConnection sends.
 */
package javax.wireless.messaging;

public interface Message {
}
