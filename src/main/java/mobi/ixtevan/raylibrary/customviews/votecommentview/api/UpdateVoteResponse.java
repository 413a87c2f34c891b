package mobi.ixtevan.raylibrary.customviews.votecommentview.api;

/**
 * The item's score after the vote, as the server counts it.
 */
public class UpdateVoteResponse {
    private int score;

    public int getScore() {
        return score;
    }
}
