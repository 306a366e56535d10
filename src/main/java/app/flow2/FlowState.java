package app.flow2;

import com.morkim.tectonic.usecase.TectonicEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The event a flow is triggered with: a flow code, and an optional tag that tells apart two runs of
 * the same code (named use cases). One instance stands for each code and tag, so states compare
 * with ==. A state is known to the flow (all()) once a use case started for it has prepared it.
 */
public class FlowState implements TectonicEvent {

    private static final Map<String, FlowState> STATES = new HashMap<>();
    private static final Set<FlowState> PREPARED = new LinkedHashSet<>();

    private final int code;
    private final String param;

    private FlowState(int code, String param) {
        this.code = code;
        this.param = param;
    }

    /** A state of the code outside the shared instances (subclasses only). */
    protected FlowState(int code) {
        this(code, "");
    }

    public static FlowState of(int code) {
        return of(code, "");
    }

    public static FlowState of(int code, String param) {
        String p = param == null ? "" : param;
        synchronized (STATES) {
            String key = code + "/" + p;
            FlowState state = STATES.get(key);
            if (state == null) {
                state = new FlowState(code, p);
                STATES.put(key, state);
            }
            return state;
        }
    }

    public static FlowState fromCode(int code) {
        return of(code);
    }

    public static FlowState fromId(int id) {
        return of(id);
    }

    public static FlowState forId(int id) {
        return of(id);
    }

    public static FlowState forScreen(int code) {
        return of(code);
    }

    public static FlowState message(int code) {
        return of(code);
    }

    public static FlowState create(int code) {
        return of(code);
    }

    public static FlowState create(int code, String param) {
        return of(code, param);
    }

    public static FlowState tagged(int code, String param) {
        return of(code, param);
    }

    public static FlowState createKeyed(int code, String param) {
        return of(code, param);
    }

    public static FlowState createForBill(int code, String billId) {
        return of(code, billId);
    }

    /** The states prepared so far, in the order they were first prepared. */
    public static List<FlowState> all() {
        synchronized (PREPARED) {
            return new ArrayList<>(PREPARED);
        }
    }

    /** Makes this state known to the flow. */
    public void prepare() {
        synchronized (PREPARED) {
            PREPARED.add(this);
        }
    }

    public int getCode() {
        return code;
    }

    public int getId() {
        return code;
    }

    public String getParam() {
        return param;
    }

    @Override
    public String toString() {
        return param.isEmpty() ? "FlowState(" + code + ")" : "FlowState(" + code + ", " + param + ")";
    }
}
