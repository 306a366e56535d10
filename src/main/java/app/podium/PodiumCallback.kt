package app.podium

/**
 * The actions a stage fires ("positive"/"negative" in the rule JSON, each written as
 * "callback[value]"). The frame analysis reads some by position, so the order is kept:
 * 1 restart (not ready at the start stage), 2 interrupt, 3 start capture, 4 delete if no face,
 * 6 gesture detected, 8 save the frame, 9 one-shot success, 10 one-shot success once timed out.
 */
enum class PodiumCallback(val value: String) {
    NO_ACTION("no_action"),
    RESTART("restart"),
    INTERRUPT("interrupt"),
    START_CAPTURE("start_capture"),
    DELETE_IF_NO_FACE("delete_if_no_face"),
    FLARE_IF_NO_FACE_AND_DARK("flare_if_no_face_and_dark"),
    GESTURE_DETECTED("gesture_detected"),
    FLARE("flare"),
    SAVE_FRAME("save_frame"),
    ONE_SHOT_SUCCESS("one_shot_success"),
    ONE_SHOT_SUCCESS_ON_TIMEOUT("one_shot_success_on_timeout");
}
