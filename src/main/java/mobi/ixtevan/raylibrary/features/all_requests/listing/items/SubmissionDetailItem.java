/*
 * Wraps one Submission as a list row; getType reports TYPE_SUBMISSION (0), which tells it apart
 * from the loading row of type 1.
 */
package mobi.ixtevan.raylibrary.features.all_requests.listing.items;

import mobi.ixtevan.raylibrary.data.api.model.all_requests.Submission;

/**
 * A submission row.
 */
public class SubmissionDetailItem implements SubmissionsListItem {

    private final Submission submission;

    public SubmissionDetailItem(Submission submission) {
        this.submission = submission;
    }

    public Submission getSubmission() {
        return submission;
    }

    @Override
    public int getType() {
        return TYPE_SUBMISSION;
    }
}
