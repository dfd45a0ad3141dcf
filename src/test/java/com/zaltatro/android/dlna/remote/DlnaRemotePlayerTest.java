/*
 * Builds a renderer device, sets its connection manager's SinkProtocolInfo to accept audio/mpeg
 * over HTTP, and loads an address whose last part has no file extension. The test then reads the
 * AVTransport service's state variables to check that the URI was set and the transport is
 * PLAYING.
 */
package com.zaltatro.android.dlna.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zaltatro.android.dlna.device.RendererDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A renderer that reports its sink protocols is handed an address and plays it. */
@RunWith(RobolectricTestRunner.class)
public class DlnaRemotePlayerTest {

    @Test
    public void loadsAndPlaysAnAddressWhoseNameHasNoExtension() {
        RendererDevice renderer = new RendererDevice();
        renderer.connectionManager.getStateVariable("SinkProtocolInfo").setValue("http-get:*:audio/mpeg:*");
        DlnaRemotePlayer player = new DlnaRemotePlayer(renderer, RuntimeEnvironment.getApplication());

        // load returns true and the state checks follow at once, with no waiting.
        assertTrue(player.load("http://127.0.0.1/stream/live", true, 0));
        assertEquals("http://127.0.0.1/stream/live", renderer.avTransport.getStateVariable("AVTransportURI").getValue());
        assertEquals("PLAYING", renderer.avTransport.getStateVariable("TransportState").getValue());
    }
}
