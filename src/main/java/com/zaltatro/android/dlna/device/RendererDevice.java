package com.zaltatro.android.dlna.device;

import java.util.HashMap;
import java.util.Map;

/**
 * A DLNA media renderer as the player sees it: its AV transport and connection manager services,
 * each holding the state variables that the renderer reports (TransportState, AVTransportURI,
 * SinkProtocolInfo, ...).
 */
public class RendererDevice {
    public final Service avTransport = new Service();
    public final Service connectionManager = new Service();

    public static class Service {
        private final Map<String, StateVariable> variables = new HashMap<>();

        /** The variable of that name; one with no value yet when the renderer has not reported it. */
        public synchronized StateVariable getStateVariable(String name) {
            StateVariable variable = variables.get(name);
            if (variable == null) {
                variable = new StateVariable();
                variables.put(name, variable);
            }
            return variable;
        }
    }

    public static class StateVariable {
        private volatile Object value;

        public Object getValue() {
            return value;
        }

        public void setValue(Object value) {
            this.value = value;
        }
    }
}
