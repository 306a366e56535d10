/*
 * Fitness plugin service that needs no permissions and acts as its own step callback. getData
 * starts an asynchronous query for today's steps, busy-waits five seconds and returns null, so the
 * count never comes back as the return value. Instead, onGetSteps wraps the count in FitnessData
 * and passes it to update, while onCancel only logs. initialize ignores its extras.
 */
package com.cyrizo.context.plugins.fitness;

import android.os.Bundle;

import com.cyrizo.commons.library.logging.Logger;
import com.cyrizo.context.models.ContextData;
import com.cyrizo.context.services.CyrizoContextPluginService;

import java.util.concurrent.TimeUnit;

public class FitnessContextPluginService extends CyrizoContextPluginService implements IFitnessData {
    private static final String TAG_FITNESS_PLUGIN = "PluginFitness";

    @Override
    public String[] getRequiredPermissions() {
        return new String[0];
    }

    @Override
    public boolean isSupported() {
        return true;
    }

    @Override
    public ContextData getData() {
        Logger.appendTag(TAG_FITNESS_PLUGIN).d("Fetching Data ...");
        new FitnessUtils(this).getStepsToday(this);

        wait(5, TimeUnit.SECONDS);
        return null;
    }

    @Override
    public void initialize(Bundle extras) { }

    @Override
    public void onDestroy() {
        Logger.appendTag(TAG_FITNESS_PLUGIN).d("Destroyed");
        super.onDestroy();
    }

    @Override
    public void onGetSteps(long numberOfSteps) {
        ContextData data = new FitnessData(numberOfSteps);
        long time = 0;
        // Prefers the data object's own time when positive, otherwise the current Unix time in
        // whole seconds; e.g. 12345 ms becomes 12.
        if (data.getTime() > 0) time = data.getTime();
        else time = System.currentTimeMillis() / 1000;
        data.update(getBaseContext(), time, null);
    }

    @Override
    public void onCancel() {
        Logger.appendTag(TAG_FITNESS_PLUGIN).d("Error Fetching Fitness Data.");
    }

    /**
     * Spins, yielding, until the deadline passes, which gives the step callback time to arrive.
     */
    private void wait(long time, TimeUnit unit) {
        // The deadline is in milliseconds, so five seconds adds 5000 to the current clock.
        long end = System.currentTimeMillis() + unit.toMillis(time);
        while (System.currentTimeMillis() <= end)
            Thread.yield();
    }


}
