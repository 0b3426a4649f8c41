/*
 * Holds a verb table as parallel arrays indexed by verb number and builds the LCDUI screens for
 * three drills: picking a translation from five options, recalling the forms unaided, and typing
 * the two past forms. shuffleOrder fills order with a permutation of verb numbers. Each build
 * method shows the verb at order[currentIndex], copies currentIndex into previousIndex and
 * advances currentIndex. checkChoice, checkAnswer and buildCheckForm then grade or reveal the verb
 * at previousIndex and record results through ui.shutdownHandler. The wrongAnswer flag ties a
 * build to its checks so that a retry after a miss is not credited.
 */
package unnamed;

import english.English;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextField;

/**
 * Словарь знаний с заранее известным максимумом записей
 */
public final class VerbBook {

    /**
     * addVerb fills all five arrays in step, so index i across them describes one verb; it is the
     * same number AppShutdownHandler uses for its bits.
     */
    public String[] translations;
    public String[] verbs;
    public String[] pastForms;
    public String[] participleForms;
    public String[] notes;
    // Варианты порядка всех глаголов в упражнениях.
    public int[] order;
    /**
     * This per-verb counter is raised by checkChoice and reset to 1 or 0 by updateLearnedFlags
     * from the fully-learned state.
     */
    public int[] correctCounts;
    public int capacity;
    public int count;
    /**
     * currentIndex is the position in order of the next verb to show; previousIndex is the
     * position of the verb just shown, and the check methods grade that one.
     */
    public int currentIndex = 0;
    public int previousIndex = 0;
    // Номер правильного варианта в списке.
    public int correctChoice;
    public List choiceList;
    public Form fillForm = null;
    public English ui = null;
    public boolean choiceStarted = false;
    public boolean recallStarted = false;
    public boolean fillStarted = false;
    /**
     * It is set by any miss and cleared only when buildChoiceList or buildFillForm starts a new
     * item, so a correct retry returns true without marking the verb learned.
     */
    public boolean wrongAnswer = false;
    public String negativeLabel = "Нет";
    // Текст раздела "Теория", его задаёт MenuController.loadVerbs.
    public String description;
    // Поля для ввода прошедшего и причастия.
    public TextField firstInput, secondInput;
    // Границы групп глаголов.
    public static int group2Start = 0;
    /**
     * These are the verb-number ranges that buildVerbListForm lists for groups 2 to 4.
     */
    public static int group2End = 102;
    public static int group3Start = 102;
    public static int group3End = 194;
    public static int group4Start = 194;
    public static int group4End =  295;

    public VerbBook(English p_ui, int p_capacity) {
        ui = p_ui;
        count = 0;
        // The cap of 320 matches the five 64-bit groups AppShutdownHandler keeps per direction, so
        // every stored verb number has a bit.
        if (p_capacity > 320) {
            p_capacity = 320;
        }
        capacity = p_capacity;
        translations = new String[p_capacity];
        verbs = new String[p_capacity];
        pastForms = new String[p_capacity];
        participleForms = new String[p_capacity];
        notes = new String[p_capacity];
        order = new int[p_capacity];
        correctCounts = new int[p_capacity];
        // Поля для ввода прошедшего и причастия.
        firstInput = new TextField("P I: ", null, 15, TextField.ANY);
        secondInput = new TextField("P II: ", null, 15, TextField.ANY);
    }

    public final boolean addVerb(String verb, String past, String participle, String translation, String note) {
        // When the book is full the verb is dropped and false is returned; otherwise the verb
        // takes the next free index.
        if (count >= capacity) {
            return false;
        }
        translations[count] = translation;
        verbs[count] = verb;
        pastForms[count] = past;
        participleForms[count] = participle;
        notes[count] = note;
        ++count;
        return true;
    }

    public final Form buildVerbListForm(int verbGroup) {
        // Формируем список глаголов выбранной группы.
        Form verbList = new Form("Глаголы");
        verbList.append("Список неправильных глаголов\n");
        String mark;
        int i = 0;
        int startGroup = 0;
        int endGroup = 0;
        // Any group other than 2, 3 or 4 leaves both bounds at 0, so the form holds only its
        // heading.
        switch (verbGroup) {
            case 2: {
                startGroup = group2Start;
                endGroup = group2End;
                break;
            }
            case 3: {
                startGroup = group3Start;
                endGroup = group3End;
                break;
            }
            case 4: {
                startGroup = group4Start;
                endGroup = group4End;
                break;
            }
        }
        // Перебираем глаголы группы.
        for (i = startGroup; i < endGroup; i++) {
            // Выводим основной глагол и его формы.
            if (ui.shutdownHandler.isFullyLearned(i)) {
                // (+) means both directions are learned; a verb learned in only one direction
                // still shows (-).
                mark = " (+)";
            } else {
                mark = " (-)";
            }
            // The bracketed note appears only for verbs that were added with a non-null note.
            if (notes[i] != null) {
                verbList.append((i + 1) + ". " + verbs[i] + " (" + pastForms[i] + " | " + participleForms[i] + ") " + " [" + notes[i] + "] - " + translations[i] + mark + "\n");
            } else {
                verbList.append((i + 1) + ". " + verbs[i] + " (" + pastForms[i] + " | " + participleForms[i] + ") " + " - " + translations[i] + mark + "\n");
            }
        }
        verbList.addCommand(ui.cmdBack);
        verbList.setCommandListener(ui);
        return verbList;
    }

    /**
     * Builds the exercise 1 list, with the current verb as the title and five translations of
     * which one is correct. correctChoice takes the right answer's slot from the clock modulo 5,
     * and seed starts as the clock modulo count. Every option must be a distinct verb number, so at
     * least five verbs are needed. Until shuffleOrder has run, order is all zeros and verb 0 is
     * always asked.
     */
    public final List buildChoiceList() {
        int[] choices = new int[5];
        String[] options = new String[5];
        int i = 0;
        int currentChoice = 0;
        // Псевдослучайное значение для выборки в определённом диапазоне.
        long seed = System.currentTimeMillis();
        // Любое число от 0 до 4 (5 вариантов).
        correctChoice = (int) (seed % 5);
        seed = seed % count;
        wrongAnswer = false;
        for (i = 0; i < 5; ++i) {
            options[i] = null;
            // -1 - неинициализировано, опции для выбора не существует.
            choices[i] = -1;
        }
        options[correctChoice] = translations[order[currentIndex]];
        choices[correctChoice] = order[currentIndex];

        for (i = 0; i < 5; i++) {
            if (correctChoice != i) {
                boolean found = false;
                // Each wrong slot tries (seed + correctChoice) % count; if that verb already fills
                // any slot, including the correct one, seed is bumped and the slot tries again.
                // With the clock at 1234 and count 300, correctChoice is 4 and seed is 34. Slot 0
                // gets verb 38 unless 38 is correct, and slot 1 finds 38 taken and moves on to 39.
                while (!found) {
                    found = true;
                    // Путь опции с i-й по (4+i) элемент.
                    int opt = 0;
                    // opt + i runs over five consecutive values, so the % 5 index visits every
                    // slot exactly once.
                    for (opt = i; opt < (5 + i); opt++) {
                        if (choices[(opt + i) % 5] == ((seed + correctChoice) % count)) {
                            found = false;
                        }
                    }
                    if (!found) {
                        ++seed;
                    }
                }
                // Для i-й опции любой глагол, исключая этот и правильный.
                choices[i] = (int) ((seed + correctChoice) % count);
                options[i] = translations[(int) ((seed + correctChoice) % count)];
            }

        }
        choiceList = new List(verbs[order[currentIndex]], List.IMPLICIT);
        for (i = 0; i < 5; ++i) {
            choiceList.append(options[i], ui.appIcon);
        }
        choiceList.addCommand(ui.cmdSelect);
        choiceList.addCommand(ui.cmdStartAlt);
        choiceList.setCommandListener(ui);
        // previousIndex keeps the shown item for checkChoice; currentIndex then steps forward and
        // the modulo wraps it from the last position back to 0.
        previousIndex = currentIndex;
        if (currentIndex == count) {
            shuffleOrder();
        }
        currentIndex = ++currentIndex % count;
        return choiceList;
    }

    /**
     * Exercise 2 is never graded. buildCheckForm later reveals this verb because previousIndex is
     * set to its position here.
     */
    public final Form buildRecallForm() {
        Form recall = new Form("Упражнение 2");
        recall.append("Вспомните перевод и формы этого глагола:\nto " + verbs[order[currentIndex]]);
        recall.addCommand(ui.cmdCheck);
        recall.addCommand(ui.cmdNext);
        recall.addCommand(ui.cmdStartAlt);
        recall.setCommandListener(ui);
        if (currentIndex == count) {
            shuffleOrder();
        }
        previousIndex = currentIndex;
        currentIndex = ++currentIndex % count;
        return recall;
    }

    public final Form buildFillForm() {
        wrongAnswer = false;
        // The form is built once and reused, and later calls delete every item from the front. The
        // same object, which checkAnswer returns to after its alert, therefore shows only the
        // current verb.
        if (fillForm == null) {
            fillForm = new Form("Упражнение 3");
        } else {
            try {
                int formSize = fillForm.size();
                for (int i = 0; i < formSize; i++) {
                    fillForm.delete(0);
                }
            } catch (Exception e) {
            }
        }
        fillForm.append("Заполните формы этого глагола:\nto " + verbs[order[currentIndex]] + " (" + translations[order[currentIndex]] + ")\n");

        // The fields are emptied so the previous verb's answer is not carried over.
        firstInput.setString("");
        secondInput.setString("");
        fillForm.append(firstInput);
        fillForm.append(secondInput);

        fillForm.addCommand(ui.cmdGiveUp);
        fillForm.addCommand(ui.cmdNextAlt);
        fillForm.addCommand(ui.cmdStartAlt);
        fillForm.setCommandListener(ui);
        if (currentIndex == count) {
            shuffleOrder();
        }
        previousIndex = currentIndex;
        currentIndex = ++currentIndex % count;
        return fillForm;
    }

    /**
     * Shows the full entry of the verb that was last built, found through previousIndex.
     */
    public final Form buildCheckForm() {
        Form check = new Form("Проверка");
        check.append(verbs[order[previousIndex]] + " (" + pastForms[order[previousIndex]] + " | " + participleForms[order[previousIndex]] + ") - " + translations[order[previousIndex]]);
        check.addCommand(ui.cmdNext);
        check.addCommand(ui.cmdStartAlt);
        check.setCommandListener(ui);
        return check;
    }

    public final boolean checkAnswer() {
        Alert unsuccess = null;

        try {
            // The input is lower-cased but the stored forms are not, so a stored form matches only
            // if it is in lower case. Both answers must match exactly, with no trimming of spaces.
            if (firstInput.getString().toLowerCase().compareTo(pastForms[order[previousIndex]]) != 0 || secondInput.getString().toLowerCase().compareTo(participleForms[order[previousIndex]]) != 0) {
                // A miss clears the reverse bit (direction 2) and shows a modal alert that returns
                // to the same fill form for another try.
                ui.shutdownHandler.setLearned(2, order[previousIndex], false);
                wrongAnswer = true;
                unsuccess = new Alert("Сообщение", "Неверно!", null, AlertType.ALARM);
                unsuccess.setTimeout(Alert.FOREVER);
                ui.display.setCurrent(unsuccess, fillForm);
                return false;
            }
        } catch (Exception e) {
            // Any exception while comparing, such as a missing stored form, is graded as a miss in
            // the same way.
            ui.shutdownHandler.setLearned(2, order[previousIndex], false);
            wrongAnswer = true;
            unsuccess = new Alert("Сообщение", "Неверно!", null, AlertType.ALARM);
            unsuccess.setTimeout(Alert.FOREVER);
            ui.display.setCurrent(unsuccess, fillForm);
            return false;
        }
        // Only a first-try success sets the bit, because after a miss wrongAnswer stays true until
        // buildFillForm runs again.
        if (!wrongAnswer) {
            ui.shutdownHandler.setLearned(2, order[previousIndex], true);
        }
        return true;
    }

    public final boolean checkChoice() {
        // When no list has been built yet there is nothing to grade, so the caller proceeds as if
        // the answer were correct.
        if (choiceList == null) {
            return true;
        }
        Alert unsuccess = null;
        if (choiceList.getSelectedIndex() == correctChoice) {
            if (!wrongAnswer) {
                ++correctCounts[order[previousIndex]];
                ui.shutdownHandler.setLearned(1, order[previousIndex], true);
            }

            return true;
        } else {
            // A wrong pick clears the forward bit and shows an alert that returns to the same
            // list, so the user can choose again; a later correct pick is not credited.
            ui.shutdownHandler.setLearned(1, order[previousIndex], false);
            wrongAnswer = true;
            unsuccess = new Alert("Сообщение", "Неверно!", null, AlertType.ALARM);
            unsuccess.setTimeout(Alert.FOREVER);
            ui.display.setCurrent(unsuccess, choiceList);
        }
        return false;
    }

    /**
     * Rewrites correctCounts from the stored bits and replaces any counts checkChoice had
     * accumulated.
     */
    public final void updateLearnedFlags() {
        // Отмечаем полностью выученные глаголы.
        for (int i = 0; i < count; i++) {
            if (ui.shutdownHandler.isFullyLearned(i)) {
                correctCounts[i] = 1;
            } else {
                correctCounts[i] = 0;
            }
        }
    }

    /**
     * Rebuilds order as a permutation of 0 to count - 1 and restarts at position 0. It starts at
     * the clock modulo count, steps by the clock modulo 30, and moves forward one at a time past
     * numbers already used. With count 10, start 3 and step 4, the order is 3, 7, 1, 5, 9, 4, 8,
     * 2, 6, 0. A step of 0 gives ascending order that wraps around from the starting number.
     */
    public void shuffleOrder() {
        currentIndex = 0;
        previousIndex = currentIndex;
        int firstIndex = (int) (System.currentTimeMillis() % count);
        int step = (int) (System.currentTimeMillis() % 30);
        int i = 0;
        int filledCount = 0;
        updateLearnedFlags();
        boolean verbsbuf[] = new boolean[count];
        for (i = 0; i < count; ++i) {
            order[i] = -1;
            verbsbuf[i] = false;
        }
        // Номер глагола, с которым начинаем цепочку.
        i = firstIndex;
        // Добавляем его в буфер.
        order[filledCount++] = i;
        verbsbuf[i] = true;
        // Заполняем буфер таблицы случайными номерами глаголов.
        while (filledCount < count) {
            // Номер следующего глагола.
            i = (i + step) % count;
            // Он есть в буфере? - тогда берём следующий.
            while (verbsbuf[i]) {
                i++;
                i = i % count;
            }
            // Добавляем его в буфер.
            verbsbuf[i] = true;
            // Добавляем номер глагола в список.
            order[filledCount++] = i;
        }
    }

}
