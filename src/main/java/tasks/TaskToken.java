package tasks;

/** The token that the vehicle screen hands to QuestionLoadTask. */
public final class TaskToken {
}
