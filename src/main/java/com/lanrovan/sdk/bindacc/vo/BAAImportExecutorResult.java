/*
 * Holds a prompt and a progress value for an import, starting from the previous result and then
 * moving forward in steps. updateProgress must run first to copy or set the starting values.
 * growProgress then moves progress toward a target limit in steps of one third of the gap, falls
 * back to steps of 0.1, and caps the value at 95.
 */
package com.lanrovan.sdk.bindacc.vo;

public class BAAImportExecutorResult implements BAAIExecutorResult {

    private String prompt;
    private double progress;
    private double autoGrowProgress;
    private double autoGrowLimit;

    public BAAImportExecutorResult(String prompt) {
        this.prompt = prompt;
    }

    /**
     * With no target, all three values are copied from a previous import result, or zeroed if
     * there is none. With a target and a previous import result, the previous progress is kept and
     * the gap is split into thirds: previous 30 and target 60 give a step of 10 and a limit of 60.
     * Without a previous import result, progress jumps straight to the target with no auto-growth.
     */
    public void updateProgress(BAAIExecutorResult previousResult,Integer targetValue){
        if (targetValue==null){
            if (previousResult !=null && previousResult instanceof BAAImportExecutorResult){
                this.progress= ((BAAImportExecutorResult) previousResult).progress;
                this.autoGrowProgress= ((BAAImportExecutorResult) previousResult).autoGrowProgress;
                this.autoGrowLimit= ((BAAImportExecutorResult) previousResult).autoGrowLimit;
            }else{
                this.progress=0;
                this.autoGrowLimit=0;
                this.autoGrowProgress=0;
            }
            return;
        }

        if (previousResult !=null && previousResult instanceof BAAImportExecutorResult){

            double currentProgress= ((BAAImportExecutorResult) previousResult).progress;
            this.progress= currentProgress;
            this.autoGrowLimit= targetValue;
            this.autoGrowProgress= (targetValue - currentProgress)/3.0;
        }else {
            this.progress= targetValue;
            this.autoGrowLimit=0;
            this.autoGrowProgress=0;
        }
    }

    @Override
    public String getPrompt() {
        return prompt;
    }

    public double getProgress() {
        return progress;
    }

    public void growProgress(){
        // The large step is used only while progress is below the limit and the step is above 0.1.
        // For example, progress 55, limit 60 and step 10 give 65, and after that each step is 0.1.
        progress += ((progress < autoGrowLimit) && (autoGrowProgress > 0.1))?autoGrowProgress:0.1;
        // The cap holds no matter how many times growProgress is called.
        progress = Math.min(progress,95);
    }

    @Override
    public String toString() {
        return "BAAImportExecutorResult{" +
                "mPrompt='" + prompt + '\'' +
                ", mProgress=" + progress +
                ", mAutoGrowProgress=" + autoGrowProgress +
                ", mAutoGrowLimit=" + autoGrowLimit +
                '}';
    }

}
