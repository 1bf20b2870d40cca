/*
 * Simplest executor result: it holds only a prompt string, while BAAImportExecutorResult also
 * tracks progress.
 */
package com.lanrovan.sdk.bindacc.vo;

public class BAANormalExecutorResult implements BAAIExecutorResult {

    private String prompt;

    public BAANormalExecutorResult(String prompt) {
        this.prompt = prompt;
    }

    @Override
    public String getPrompt() {
        return prompt;
    }

    @Override
    public String toString() {
        return "BAANormalExecutorResult{" +
                "mPrompt='" + prompt + '\'' +
                '}';
    }
}
