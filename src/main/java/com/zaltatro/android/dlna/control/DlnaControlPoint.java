package com.zaltatro.android.dlna.control;

import com.zaltatro.android.dlna.upnp.event.DlnaEvent;
import com.zaltatro.common.module.dlna.DlnaController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The control point of one DLNA renderer: its AV transport service's state variables, the
 * commands that change them, and the callbacks that hear the changes. The renderer itself is a
 * device this app cannot hold: here its transport is a plain stand-in kept in memory, moving
 * between the UPnP transport states (NO_MEDIA_PRESENT, STOPPED, PLAYING, PAUSED_PLAYBACK) as
 * a renderer does when given these commands.
 */
public class DlnaControlPoint implements DlnaController {

    /** Hears the changes of one state variable. */
    public interface DlnaEventCallback {
        void onEvent(DlnaEvent event);
    }

    /** A service of the renderer and the values of its state variables. */
    public static class Service {
        private final Map<String, StateVariable> variables = new HashMap<>();

        public synchronized StateVariable getStateVariable(String name) {
            StateVariable variable = variables.get(name);
            if (variable == null) {
                variable = new StateVariable(name);
                variables.put(name, variable);
            }
            return variable;
        }
    }

    public static class StateVariable {
        private final String name;
        private Object value;

        StateVariable(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public synchronized Object getValue() {
            return value;
        }

        synchronized void setValue(Object value) {
            this.value = value;
        }
    }

    public final Service avTransport = new Service();
    private final Map<String, List<DlnaEventCallback>> callbacks = new HashMap<>();
    private boolean released;

    public DlnaControlPoint() {
        avTransport.getStateVariable("TransportState").setValue("NO_MEDIA_PRESENT");
    }

    public synchronized void addEventCallback(String variable, DlnaEventCallback callback) {
        List<DlnaEventCallback> list = callbacks.get(variable);
        if (list == null) {
            list = new ArrayList<>();
            callbacks.put(variable, list);
        }
        list.add(callback);
    }

    /** SetAVTransportURI: the renderer takes the media and stands stopped. */
    public boolean setAVTransportURI(String uri, String metaData) {
        if (released || uri == null || uri.length() == 0) {
            return false;
        }
        change("AVTransportURI", uri);
        change("AVTransportURIMetaData", metaData);
        change("TransportState", "STOPPED");
        return true;
    }

    public boolean play() {
        if (released || avTransport.getStateVariable("AVTransportURI").getValue() == null) {
            return false;
        }
        change("TransportState", "PLAYING");
        return true;
    }

    public boolean pause() {
        if (released || !"PLAYING".equals(avTransport.getStateVariable("TransportState").getValue())) {
            return false;
        }
        change("TransportState", "PAUSED_PLAYBACK");
        return true;
    }

    public boolean stop() {
        if (released) {
            return false;
        }
        change("TransportState", "STOPPED");
        return true;
    }

    /** GetTransportInfo: the transport's state variables are read again from the renderer. */
    public void refreshTransportInfo() {
    }

    public synchronized void release() {
        released = true;
        callbacks.clear();
    }

    private void change(String name, Object value) {
        avTransport.getStateVariable(name).setValue(value);
        List<DlnaEventCallback> list;
        synchronized (this) {
            list = callbacks.get(name) == null ? null : new ArrayList<>(callbacks.get(name));
        }
        if (list != null) {
            for (DlnaEventCallback callback : list) {
                callback.onEvent(new DlnaEvent(name, value));
            }
        }
    }
}
