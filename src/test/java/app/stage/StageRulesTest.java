package app.stage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.podium.Operator;
import app.podium.PodiumCallback;
import app.podium.ScoreCombineMode;
import app.podium.UnionOperation;
import app.util4.AppUtils;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

/** A stage of the rule JSON reads into the rule engine's types, which then judge values. */
public class StageRulesTest {

    private static final String STAGE = "{\"union_operation\":\"or\","
            + "\"actions\":{\"positive\":[\"callback[start_capture]\",\"callback[unknown]\"],"
            + "\"negative\":[\"callback[restart]\"]},"
            + "\"rules\":[{\"output\":[\"yaw\",\"pitch\"],\"transformation\":[\"degrees\",\"nope\"],"
            + "\"operator\":\">=\",\"threshold\":45,\"message_key\":\"not_frontal_up\"}]}";

    @Test
    public void stageReadsItsJoinActionsAndRules() {
        Stage stage = AppUtils.INSTANCE.getGson().fromJson(STAGE, Stage.class);

        assertEquals(UnionOperation.OR, stage.getOperation());
        // unknown names are dropped, the rest keep their order
        assertEquals(Collections.singletonList(PodiumCallback.START_CAPTURE), stage.getActions().getPositive());
        assertEquals(Collections.singletonList(PodiumCallback.RESTART), stage.getActions().getNegative());
        Rule rule = stage.getRules().get(0);
        assertEquals(Arrays.asList(ScoreCombineMode.DEGREES), rule.getTransformation());
        assertEquals(Operator.GREATER_OR_EQUAL, rule.getOperator());

        float angle = rule.getTransformation().get(0).getCombine().invoke(new float[] {1f, 1f});
        assertEquals(45f, angle, 1e-4f);
        assertTrue(rule.getOperator().getCompare().invoke(angle + 1e-3f, rule.getThreshold()));
        assertFalse(rule.getOperator().getCompare().invoke(44f, rule.getThreshold()));
    }
}
