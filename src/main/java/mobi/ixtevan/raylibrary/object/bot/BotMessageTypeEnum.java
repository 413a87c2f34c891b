package mobi.ixtevan.raylibrary.object.bot;

/**
 * SIMPLE: no replies; STAR: star rating; SAQ: single-answer question; MAQ: multiple-answer question.
 */
public enum BotMessageTypeEnum {
	BOTMSG_SIMPLE, BOTMSG_STAR, BOTMSG_SAQ, BOTMSG_MAQ
}
