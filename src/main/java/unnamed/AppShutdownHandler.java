/*
 * Keeps track, across runs, of which verbs the user has learned in two directions, using a MIDP
 * record store. The constructor opens the store, or creates it, and loadData reads record 1. That
 * record is a UTF-8 string of tab-separated decimal fields, and it is read into the static fields
 * array. Fields 1 to 5 hold the forward bit groups and fields 6 to 10 hold the reverse groups.
 * While the app runs, setLearned and the is…Learned queries use only the in-memory long arrays,
 * with one bit per verb number. saveData writes those arrays back into fields, joins them and
 * closes the store, so it must be the last call.
 */
package unnamed;

import english.English;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreFullException;

public final class AppShutdownHandler {
    /**
     * Only record 1 is ever read or written; createRecord adds the first record to an empty store,
     * and the record store numbers that record 1.
     */
    public static int recordId = 1;
    public static int maxFields = 50;
    /**
     * Five 64-bit groups give room for 320 verb numbers, which is the same limit VerbBook puts on
     * its capacity.
     */
    public static int groupCount = 5; // Количество групп глаголов (по 64 глагола в группе)

    public RecordStore recordStore;
    public English ui;

    /**
     * This is the fallback content kept when the store cannot be read; it splits into a single
     * field.
     */
    public String data = "0\t";
    /**
     * Bit b of forwardBits[g] is set when verb g*64+b is learned in direction 1 of setLearned;
     * reverseBits holds every other direction.
     */
    public long[] forwardBits = new long[groupCount];
    public long[] reverseBits = new long[groupCount];

    // Переменные для разбиения данных по полям.
    public static String[] fields = new String[maxFields];
    public static int fieldCount = 0;

    public AppShutdownHandler(English ui) {
        this.ui = ui;
        // Обнуляем списки выученных глаголов.
        for (int i = 0; i < groupCount; i++) {
            forwardBits[i] = 0;
            reverseBits[i] = 0;
        }
        try {
            // Открываем базу из сохранения или создаём, если её нет.
            recordStore = RecordStore.openRecordStore("nreader", true);
            loadData();
        } catch (RecordStoreFullException e1) {
            ui.ShowAlert("Memory full!", 3000);
        } catch (RecordStoreException e2) {
            ui.ShowAlert("Can't write data!", 3000);
        } catch (Exception e3) {
            ui.ShowAlert("Can't create record!", 3000);
        }
    }

    private void loadData() {
        try {
            // В базе нет записей - создаём одну.
            if (recordStore.getNumRecords() == 0) {
                createRecord();
            }
            // Иначе читаем из базы данные.
            else {
                byte[] bw = recordStore.getRecord(recordId);
                // Преобразуем массив байтов в строку.
                data = new String(bw, "UTF-8");
            }
            // Заполняем списки выученных глаголов.
            splitFields(data);
            int indexVerb = 0;
            // Field 0 is skipped; field k+1 is forward group k and field k+6 is reverse group k. A
            // field that is missing or fails to parse stops the loop, and that group and every
            // later one stay at zero.
            try {
                for (indexVerb = 0; indexVerb < groupCount; indexVerb++) {
                forwardBits[indexVerb] = Long.parseLong(fields[indexVerb + 1]);
                reverseBits[indexVerb] = Long.parseLong(fields[indexVerb + groupCount + 1]);
                }
            } catch (Exception e) {}

        } catch (Exception exception) {
            ui.ShowAlert("Ошибка запуска приложения!", 3000);
        }
    }

    private void createRecord() {
        try {
            // Eleven zero fields, each followed by a tab: a leading field 0 plus five forward
            // groups and five reverse groups.
            data = "0\t0\t0\t0\t0\t0\t0\t0\t0\t0\t0\t";
            recordStore.addRecord(data.getBytes("UTF-8"), 0, data.getBytes("UTF-8").length);
        } catch (RecordStoreFullException e1) {
            ui.ShowAlert("Память телефона закончилась!", 3000);
        } catch (Exception exception) {
            ui.ShowAlert("Ошибка приложения1", 3000);
        }
    }

    /**
     * Splits line at tab characters into fields and returns how many were taken, at most
     * maxFields. Each tab closes the field before it, and an empty field between two adjacent tabs
     * is stored as "0". A string ending in a tab, as every saved one does, ends the loop when
     * reading the character after the last tab throws; the catch then returns the count so far.
     * For example, "0\t5\t" gives fields "0" and "5" and returns 2, while text with no tab returns
     * 0.
     */
    private static int splitFields(String line) {

        try {
            fieldCount = 0;
            int fieldStart = 0;
            int fillerPos = line.indexOf(9 /*'\t'*/, 0);
            while ((fillerPos != -1) && (fieldCount < maxFields)) {
                fields[fieldCount] = line.substring(fieldStart, fillerPos);
                ++fieldCount;
                fieldStart = fillerPos + 1;
                // Пустое поле между двумя табуляциями считается нулём.
                if (line.charAt(fillerPos + 1) == '\t') {
                    fields[fieldCount] = "0";
                    ++fieldCount;
                    ++fieldStart;
                }
                fillerPos = line.indexOf(9 /*'\t'*/, fieldStart + 1);
            }
        } catch (Exception exception) {
            return fieldCount;
        }
        return fieldCount;
    }

    /**
     * Copies the bit arrays into fields 1 to 10 and writes the first fieldCount fields, each
     * followed by a tab, over record 1. Field 0 goes back exactly as it was loaded. Any error,
     * including a store that never opened, is ignored and nothing is stored.
     */
    public final void saveData() {
        // Собираем данные для сохранения.
        try {
            data = "";
            // Заполняем специальные поля для хранения списков.
            int indexVerb = 0;
            for (indexVerb = 0; indexVerb < groupCount; indexVerb++) {
                fields[indexVerb + 1] = "" + forwardBits[indexVerb];
            }
            // The loop continues from groupCount, so indexes 5 to 9 put reverse groups 0 to 4 into
            // fields 6 to 10.
            for (indexVerb = +indexVerb; indexVerb < groupCount * 2; indexVerb++) {
                fields[indexVerb + 1] = "" + reverseBits[indexVerb - groupCount];
            }
            // Перебираем все поля, объединяем данные.
            for (int k = 0; k < fieldCount; k++) {
                data = data + fields[k] + "\t";
            }
            // Заменяем данные записи.
            recordStore.setRecord(recordId, data.getBytes("UTF-8"), 0, data.getBytes("UTF-8").length);
            // Closing here means no later save in the same session can reach the store; a later
            // setRecord would throw inside the try and be ignored.
            recordStore.closeRecordStore();
        }
        // В случае ошибки ничего не делаем.
        catch (Exception exception) {
        }

    }
    
    // Составление отчёта об изученных глаголах для показа в MIDlet'е.
    public final String getReport() {
        String report = "";
        // Отчёт при удалённых данных.
        if (fieldCount == 0) {
            report = "Данные не были корректно сохранены";
        } else {
            // Получаем количество выученных глаголов для первого упражнения.
            int learned = 0;
            for (int i = 0; i < ui.screenManager.verbBook.count; i++) {
                if (isForwardLearned(i)) {
                    learned++;
                }
            }
            int percent = learned * 100 / ui.screenManager.verbBook.count;
            report = report + "Упражнение 1: выучено глаголов: " + learned + " из " + ui.screenManager.verbBook.count + " (" + percent + "%)\n\n";

            // Получаем количество выученных глаголов для третьего упражнения.
            learned = 0;
            for (int i = 0; i < ui.screenManager.verbBook.count; i++) {
                if (isReverseLearned(i)) {
                    learned++;
                }
            }
            percent = learned * 100 / ui.screenManager.verbBook.count;
            report = report + "Упражнение 3: выучено глаголов: " + learned + " из " + ui.screenManager.verbBook.count + " (" + percent + "%)\n\n";
        }

        return report;
    }
    
    // Проверка изученных глаголов.
    public final boolean isFullyLearned(int verb) {
        try {
            // Verb number v lives in group v / 64 at bit v % 64, so verb 130 maps to group 2, bit
            // 1L << 2. A verb of 320 or more indexes past the arrays, which throws and is reported
            // as false.
            int g = verb / 64;
            long bit = 1L << (verb - g * 64);
            // The result is true only when both the forward bit and the reverse bit are set.
            if ((((forwardBits[g] & bit) != 0) && ((reverseBits[g] & bit) != 0))) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Uses the same bit mapping as isFullyLearned but checks only the forward group; getReport
     * counts these for exercise 1.
     */
    public final boolean isForwardLearned(int verb) {
        try {
            int g = verb / 64;
            long bit = 1L << (verb - g * 64);
            if ((forwardBits[g] & bit) != 0) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * This is the reverse-direction counterpart, which getReport counts for exercise 3.
     */
    public final boolean isReverseLearned(int verb) {
        try {
            int g = verb / 64;
            long bit = 1L << (verb - g * 64);
            if ((reverseBits[g] & bit) != 0) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Sets or clears one verb's bit: direction 1 selects forwardBits and any other value selects
     * reverseBits. VerbBook passes 1 from checkChoice and 2 from checkAnswer. Changes stay in
     * memory until saveData, and an out-of-range verb throws inside the try and changes nothing.
     */
    public final void setLearned(int direction, int verb, boolean learned) {
        try {
            long bit;
            int index = 0;
            index = verb / 64;
            bit = 1L << (verb - index * 64);
            if (learned) {
                if (direction == 1) {
                    forwardBits[index] |= bit;
                } else {
                    reverseBits[index] |= bit;
                }
            } else {
                if (direction == 1) {
                    forwardBits[index] &= ~bit;
                } else {
                    reverseBits[index] &= ~bit;
                }
            }
        } catch (Exception e) {
        }
    }
}
