package app.core2;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ApiRequestTrackerTest {

    @Test
    public void theOperationNameFollowsTheTypeAndACustomTypeGivesItsValue() {
        ApiRequestTracker tracker = ApiRequestTracker.getInstance();
        tracker.setOperationValue("stale");
        tracker.setOperationType(ApiRequestTracker.OP_LOGIN);
        assertEquals("login", tracker.getOperationName());
        // setting the type cleared the value and the id
        assertEquals("", tracker.getOperationId());

        tracker.setOperationType(ApiRequestTracker.OP_CUSTOM_A);
        tracker.setOperationValue("applyLoan");
        assertEquals("applyLoan", tracker.getOperationName());

        ApiRequestTracker.reset();
        assertEquals("", tracker.getOperationName());
    }
}
