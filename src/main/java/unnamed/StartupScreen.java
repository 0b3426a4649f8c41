/*
 * A full-screen canvas that shows a centred image on a white background for a fixed time, then
 * either hands the display to a list or ends the MIDlet. The constructor loads a base image and up
 * to ten numbered ad images from the JAR resources. show picks the image and starts a thread whose
 * run loop repaints every 100 ms until displayMillis have passed. The thread then switches to
 * nextScreen and spins in waitUntilDone, or calls destroyApp and notifyDestroyed when exit was
 * requested. The public done flag is what ends both loops early.
 */
package unnamed;

import english.English;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;

/**
 * Показываем изображение с логотипом на экране при запуске.
 */
public final class StartupScreen extends Canvas implements Runnable, CommandListener {

    private English ui = null;
    private Image splashImage = null;
    private Display display;
    public volatile boolean done = false;
    private Thread thread = null;
    private List nextScreen = null;
    private Image adImage = null;
    private int adCount = 10;
    private int loadedAds = 0;
    private Image[] ads = new Image[adCount];
    private boolean exitRequested = false;
    /**
     * This is how long run keeps the image on screen, in milliseconds, before moving on.
     */
    public long displayMillis = 3000L;

    public StartupScreen(Display p_display, English p_ui) {
        ui = p_ui;
        display = p_display;
        // Загружаем заставки из папки /res
        try {
            splashImage = Image.createImage("/res/ad.png");
        } catch (Exception e) {
            splashImage = null;
        }
        for (int i = 0; i < adCount; i++) {
            try {
                // Loaded images are packed into the first loadedAds slots; a failed load leaves
                // its slot to be overwritten by the next success.
                ads[loadedAds] = Image.createImage("/res/adv" + i + ".png");
                ++loadedAds;
            } catch (Exception e) {
                ads[loadedAds] = null;
            }
        }
    }

    /**
     * With exitAfterClose and a null image, an ad is chosen at random and the app closes when the
     * time runs out. Without exitAfterClose, the given image is shown and startList replaces the
     * canvas afterwards. The thread starts even when no ad is set; in that case false is returned
     * and paint falls back to the base image.
     */
    public boolean show(List startList, Image image, boolean exitAfterClose) {
        try {
            done = true;
            thread = null;
            if (exitAfterClose) {
                exitRequested = true;
                if (image == null) {
                    adImage = randomAd();
                } else {
                    adImage = image;
                }
            } else {
                adImage = image;
            }
            nextScreen = startList;
            done = false;
            thread = new Thread(this);
            thread.start();
            if (adImage == null) {
                return false;
            }
        } catch (Exception e) {
            ui.ShowAlert("Ошибка запуска приложения 12", 3000);
            return false;
        }
        return true;
    }

    public void commandAction(Command c, Displayable s) {
    }

    public void paint(Graphics g) {
        int screenWidth = getWidth();
        int screenHeight = getHeight();
        // Рисуем белый фон.
        g.setColor(0xFFFFFF);
        g.fillRect(0, 0, screenWidth, screenHeight);
        // Nothing but white is drawn when the base image failed to load, even if an ad is set;
        // otherwise the ad is preferred over the base image.
        if (splashImage != null) {
            if (adImage != null) {
                g.drawImage(adImage, (screenWidth / 2), (screenHeight / 2), Graphics.VCENTER | Graphics.HCENTER);
            } else {
                g.drawImage(splashImage, (screenWidth / 2), (screenHeight / 2), Graphics.VCENTER | Graphics.HCENTER);
            }
        }
    }

    public void run() {
        try {
            long start = System.currentTimeMillis();
            while (!done) {
                repaint();
                if ((System.currentTimeMillis() - start) > displayMillis) {
                    done = true;
                } else {
                    Thread.sleep(100);
                }
            }
            if (!exitRequested) {
                if (nextScreen != null) {
                    display.setCurrent(nextScreen);
                }
                done = false;
                // After switching screens the thread keeps running here until done is set to true
                // again from outside.
                waitUntilDone();

            } else {
                ui.destroyApp(true);
                ui.notifyDestroyed();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Busy-waits in 5 ms sleeps; run resets done to false before calling it, so it returns only
     * when done is set externally.
     */
    public void waitUntilDone() {
        try {
            while (!done) {
                Thread.sleep(5);
            }
        } catch (Exception e) {
        }
    }

    public void keyPressed(int keyCode) {
    }

    // Выбор заставки в случайной последовательности.
    private Image randomAd() {
        final long now = System.currentTimeMillis();
        // Псевдослучайное значение для выборки в определённом диапазоне.
        long seed;
        if (now < 0) {
            seed = now + now * 2;
        } else {
            seed = now;
        }
        // The index is the clock modulo loadedAds, so only images that actually loaded can be
        // chosen; with none loaded there is no ad.
        return loadedAds == 0 ? null : ads[(int) (seed % loadedAds)];
    }
}
