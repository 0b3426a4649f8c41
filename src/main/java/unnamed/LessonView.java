/*
 * Turns a packed lesson code into a lesson description, an order text and a confirmation screen
 * for an English course. showLesson decodes the code and uses a fixed switch to pick a Russian
 * description and a per-lesson order code. It writes the order text and form state into the shared
 * English owner and asks the owner to build order instructions. It then shows a confirmation whose
 * title and body depend on whether the lesson is already bought. The title arrays are indexed by
 * the decoded level and place, each counted from one.
 */
package unnamed;

import english.English;

final public class LessonView {
    /**
     * Owner whose smsCode, currentState, partnerCode and infoText showLesson reads and writes;
     * showLesson uses it without a null check, so it must be set before any call.
     */
    public English english;
    /**
     * Agrees with the two entries of levelNames and the two rows of lessonTitles.
     */
    public int levelCount = 2;
    public String [] levelNames = {"Elemetary", "Pre-Intermediate"};
    /**
     * Row is level minus one and column is place in the level minus one; the row lengths 7 and 10
     * match lessonCounts and the switch cases for each level.
     */
    public String [][] lessonTitles = {{"Урок 1, ч.1", "Урок 1, ч.2", "Урок 2", "Урок 3, ч.1", "Урок 3, ч.2", "Урок 4", "Урок 5"},
                                       {"Урок 1", "Урок 2", "Урок 3", "Урок 4, ч.1", "Урок 4, ч.2", "Урок 5", "Урок 6", "Урок 7", "Урок 8", "Урок 9"}};
    public int [] lessonCounts = {7, 10};

    public LessonView (English owner) {
        this.english = owner;
    }

    /**
     * bought chooses between a completed-lesson message and the lesson's own title.
     */
    public final void showLesson (boolean bought, long code) {
        // the code without its low 4 bits selects the lesson: its low 4 bits are the level, the next 4 the lesson's place in it
        int lessonId = (int)(code >> 4);
        String lessonInfo = null;
        String lessonCode = "0";
        // Each case value is level + 16 × place, so 17 is level 1 place 1, 82 is level 2 place 5
        // (Урок 4, ч.2) and 162 is level 2 place 10.
        switch (lessonId) {
            case 17:
                lessonCode = "117";
                lessonInfo = "Урок 1. Часть 1. Структура предложений в английском языке и глагол 'to be'";
                break;
            case 33:
                lessonCode = "217";
                lessonInfo = "Урок 1. Часть 2.Структура предложений в английском языке и глагол 'to be'";
                break;
            case 49:
                lessonCode = "133";
                lessonInfo = "Урок 2. Articles/Артикли";
                break;
            case 65:
                lessonCode = "149";
                lessonInfo = "Урок 3. Часть 1. Настоящее простое время (The Present Simple Tense).\nГлагол To have. Модальный глагол Can.";
                break;
            case 81:
                lessonCode = "249";
                lessonInfo = "Урок 3. Часть 2. Настоящее простое время (The Present Simple Tense).\nГлагол To have. Модальный глагол Can.";
                break;
            case 97:
                lessonCode = "165";
                lessonInfo = "Урок 4. Настоящее длительное время (The Present Continuous Tense)";
                break;
            case 113:
                lessonCode = "181";
                lessonInfo = "Урок 5. Прошедшее про\u0063тое время (The Past Simple Tense).\nОборот There was/were.";
                break;
            case 18:
                lessonCode = "118";
                lessonInfo = "Урок 1. Present Simple и Present Continuous (повторение). Do и Make.Past Simple (повторение) и Past Continuous. Оборот \"was/were going to\"";
                break;
            case 34:
                lessonCode = "134";
                lessonInfo = "Урок 2. Настоящее Совершенное Время (Present Perfect).\nСравнение Present Perfect и Past Simple Tense.";
                break;
            case 50:
                lessonCode = "150";
                lessonInfo = "Урок 3. Будущее Простое Время (Future Simple Tense).\n\u0043пособы выражения будущего времени и их сравнение с Future Simple. Предложения и просьбы.";
                break;
            case 66:
                lessonCode = "166";
                lessonInfo = "Урок 4. Часть 1. Модальные глаголы (must, have to, should, ought to, need)";
                break;
            case 82:
                lessonCode = "266";
                lessonInfo = "Урок 4. Часть 2. Модальные глаголы (must, have to, should, ought to, need)";
                break;
            case 98:
                lessonCode = "182";
                lessonInfo = "Урок 5. Способы выражения команд, приказов, просьб, приглашений, советов и предложений (commands, requests, invitations, advice, suggestions)";
                break;
            case 114:
                lessonCode = "198";
                lessonInfo = "Урок 6. Прилагательные. Сравнительная и превосходная степени. (Adjectives. Comparatives and superlatives)";
                break;
            case 130:
                lessonCode = "1114";
                lessonInfo = "Урок 7. Условные предложения 1-го и 2-го типа (First and second conditional)";
                break;
            case 146:
                lessonCode = "1130";
                lessonInfo = "Урок 8. Действительный и страдательный залог (The Active Voice and the Passive Voice)";
                break;
            case 162:
                lessonCode = "1146";
                lessonInfo = "Урок 9. Употребление Артиклей (Продолжение)";
                break;
            // An unknown id keeps order code "0" and gets only an error description.
            default:
               lessonInfo = "Ошибка!";
        }
        // Built from a fixed prefix, the partner code's length, the partner code and the lesson's
        // order code; with partner code "ab" and id 17 it reads study+32ab117.
        english.smsCode = "study+3" + english.partnerCode.length() + english.partnerCode + lessonCode;
        english.currentState = English.FORM_CONFIRM;
        // Runs only after smsCode and currentState are assigned, so the owner sees this lesson's
        // values.
        english.buildOrderInstructions();
        if (bought) {
            // The title shows the place in the level: for id 33, (33 >> 4) & 15 = 2 gives
            // Пройдено2.
            english.showConfirmation("Пройдено" + ((lessonId >> 4) & 15),
              "Данный урок успешно пройден, можно заказать следующий!\n" + lessonInfo + "\n\n" + english.infoText);
        } else {
            // For id 130 the level index is (130 & 15) - 1 = 1 and the place index is ((130 >> 4)
            // & 15) - 1 = 7, which selects Урок 7.
            english.showConfirmation(lessonTitles[(lessonId & 15) - 1][((lessonId >> 4) & 15) - 1],
              lessonInfo + "\n\n" + english.infoText);
        }
    }
}
