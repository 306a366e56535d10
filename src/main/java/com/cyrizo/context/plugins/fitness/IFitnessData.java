/*
 * Reports a step total or a failed read back to the caller.
 */
package com.cyrizo.context.plugins.fitness;

interface IFitnessData {
    void onGetSteps(long numberOfSteps);
    void onCancel();
}
