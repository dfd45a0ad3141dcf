/*
 * Checks SliceWorkThread's instruction queue. Instructions sent or obtained by what code reach
 * handleInstruction on the worker's own named thread, and removeInstructions drops pending ones
 * before they run.
 */
package com.zaltatro.common.worker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Instructions run in order on the worker's own thread; removed ones don't run. */
@RunWith(RobolectricTestRunner.class)
public class SliceWorkThreadTest {
    @Test
    public void instructionsRunInOrderAndRemovedOnesAreDropped() throws Exception {
        // Written on the worker thread and read on the test thread.
        final List<String> seen = new CopyOnWriteArrayList<>();
        final CountDownLatch done = new CountDownLatch(1);
        SliceWorkThread worker = new SliceWorkThread("test-worker") {
            @Override
            public void handleInstruction(Instruction instruction) {
                super.handleInstruction(instruction);
                seen.add(instruction.what + ":" + instruction.arg1 + ":" + Thread.currentThread().getName());
                if (instruction.what == 9) {
                    done.countDown();
                }
            }
        };
        // Due in five seconds and removed by its what code before then, so it must never show up
        // in seen.
        worker.sendEmptyInstructionDelayed(2, 5000);
        worker.obtainInstruction(1, 7, 0).sendToTarget();
        worker.removeInstructions(2);
        worker.sendEmptyInstruction(9);
        assertTrue(done.await(5, TimeUnit.SECONDS));
        // Only 1 and 9 ran, in send order, on test-worker; an empty instruction's arg1 reads 0.
        assertEquals("[1:7:test-worker, 9:0:test-worker]", seen.toString());
        worker.quit();
    }
}
