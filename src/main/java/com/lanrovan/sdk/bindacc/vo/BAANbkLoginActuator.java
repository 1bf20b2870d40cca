/*
 * Holds the state of one login-and-import attempt: a random UUID identity, the creation time, the
 * task, entry, account and bank it concerns, and the latest executor status and login
 * verification. setLastExecutorStatus turns each reported BAANbkStatus into tri-state login and
 * import outcomes, and refreshes the last interaction time for interactive stages. Instances are
 * ordered by creation time but are equal by UUID, and copy makes a shallow snapshot that keeps the
 * same identity.
 */
package com.lanrovan.sdk.bindacc.vo;

import java.util.UUID;

public class BAANbkLoginActuator implements Comparable {

    @Override
    public int compareTo(Object o) {
        // The cast is unchecked, so an argument of another type throws ClassCastException; a null
        // argument returns 1.
        return compareByCreateTime((BAANbkLoginActuator)o);
    }

    /**
     * Identity used by equals and hashCode, and carried over unchanged by copy.
     */
    private final UUID id;
    private final long createTime;
    /**
     * Set once at construction; only copy and toString read it.
     */
    private final String additionalRequestKey;

    private String taskId;
    private Long entryId;
    private String accountName;
    private long bankId;
    private String bankName;
    private boolean abandoned =false;
    /**
     * Null means not yet decided; setLastExecutorStatus sets both outcomes back to null for early
     * stages.
     */
    private Boolean loginSuccess=null;
    private Boolean importSuccess=null;

    private BAAExecutorStatus lastExecutorStatus;
    private BAALoginVerification lastLoginVerification;

    /**
     * Starts at the creation time in the public constructor and is refreshed only when an
     * interactive status arrives.
     */
    private long lastInteractionsTime;

    public BAANbkLoginActuator(String additionalRequestKey){
        this.id = UUID.randomUUID();
        this.createTime = System.currentTimeMillis();
        this.additionalRequestKey = additionalRequestKey;
        this.lastInteractionsTime = this.createTime;
    }

    /**
     * Used only by copy, to keep the source's identity and creation time; copy fills in every
     * other field afterwards.
     */
    private BAANbkLoginActuator(UUID id, long actuatorCreateTime, String additionalRequestKey){
        this.id = id;
        this.createTime = actuatorCreateTime;
        this.additionalRequestKey = additionalRequestKey;
    }

    /**
     * Same as passing a null additional request key.
     */
    public BAANbkLoginActuator(){
        this(null);
    }

    public UUID getId() {
        return id;
    }

    public boolean isAbandoned() {
        return abandoned;
    }

    public Boolean getLoginSuccess() {
        return loginSuccess;
    }

    /**
     * One-way in the code shown, since nothing clears the flag again; copy carries it over.
     */
    public void abandon(){
        this.abandoned =true;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setEntryId(Long entryId) {
        this.entryId = entryId;
    }

    public Long getEntryId() {
        return entryId;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setBank(long bankId,String bankName) {
        this.bankId = bankId;
        this.bankName = bankName;
    }

    public long getBankId() {
        return bankId;
    }

    public BAAExecutorStatus getLastExecutorStatus() {
        return lastExecutorStatus;
    }

    /**
     * The status is stored even when null, but a null status leaves loginSuccess, importSuccess
     * and lastInteractionsTime unchanged.
     */
    public void setLastExecutorStatus(BAAExecutorStatus lastExecutorStatus) {
        this.lastExecutorStatus = lastExecutorStatus;
        if (this.lastExecutorStatus !=null){
            // Login and the two interaction stages count as user interaction: they refresh
            // lastInteractionsTime and clear both outcomes.
            if (this.lastExecutorStatus.status==BAANbkStatus.Login
                    ||this.lastExecutorStatus.status==BAANbkStatus.EstablishingInteractions
                    ||this.lastExecutorStatus.status==BAANbkStatus.WaitInteractions){

                this.lastInteractionsTime = System.currentTimeMillis();

                this.loginSuccess=null;
                this.importSuccess=null;

            }else if (this.lastExecutorStatus.status==BAANbkStatus.LoginProgress
                    ||this.lastExecutorStatus.status==BAANbkStatus.SuspendedLoginProgress){

                // Login in progress or suspended clears both outcomes but keeps the last
                // interaction time.
                this.loginSuccess=null;
                this.importSuccess=null;

            }else if (this.lastExecutorStatus.status==BAANbkStatus.LoginFailure){

                this.loginSuccess=false;
                this.importSuccess=null;

            }else if (this.lastExecutorStatus.status==BAANbkStatus.LoginSuccessful
                    || this.lastExecutorStatus.status==BAANbkStatus.ImportProgress
                    || this.lastExecutorStatus.status==BAANbkStatus.SuspendedImportProgress) {

                // Login success, or any import stage short of the end, means login succeeded while
                // the import is still undecided.
                this.loginSuccess=true;
                this.importSuccess=null;

            }else if (this.lastExecutorStatus.status==BAANbkStatus.ImportSuccessful ){

                this.loginSuccess=true;
                this.importSuccess=true;

            }else{

                // Every status not named above lands here. With the enum as shown that is only
                // ImportFailure, so a new BAANbkStatus value would be treated as an import failure
                // unless it gets its own branch.
                this.loginSuccess=true;
                this.importSuccess=false;

            }
        }
    }

    public BAALoginVerification getLastLoginVerification() {
        return lastLoginVerification;
    }

    public void setLastLoginVerification(BAALoginVerification lastLoginVerification) {
        this.lastLoginVerification = lastLoginVerification;
    }

    /**
     * Orders by createTime, oldest first, and a null argument makes this return 1. Equal times
     * return 0 even when the ids differ, so this ordering does not match equals.
     */
    public int compareByCreateTime(BAANbkLoginActuator another){
        if (another==null)
            return 1;
        else if (getCreateTime() < another.getCreateTime())
            return -1;
        else if (getCreateTime() > another.getCreateTime())
            return 1;
        else
            return 0;
    }

    @Override
    public boolean equals(Object o) {
        // Null and objects of other types fall back to Object.equals, which is false for them. Two
        // actuators are equal when their UUIDs match, so a copy equals its source.
        if (o == null || !(o instanceof BAANbkLoginActuator)){
            return super.equals(o);
        }else{
            return ((BAANbkLoginActuator) o).id.equals(this.id);
        }
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    public long getLastInteractionsTime() {
        return lastInteractionsTime;
    }

    /**
     * Shallow: the status and verification objects are shared with the source, not duplicated.
     */
    public BAANbkLoginActuator copy(){
        BAANbkLoginActuator rs = new BAANbkLoginActuator(this.id,this.createTime,this.additionalRequestKey);
        rs.taskId = this.taskId;
        rs.entryId = this.entryId;
        rs.accountName = this.accountName;
        rs.bankId = this.bankId;
        rs.bankName = this.bankName;
        rs.abandoned = this.abandoned;
        rs.loginSuccess = this.loginSuccess;
        rs.importSuccess = this.importSuccess;
        rs.lastExecutorStatus = this.lastExecutorStatus;
        rs.lastLoginVerification = this.lastLoginVerification;
        rs.lastInteractionsTime = this.lastInteractionsTime;
        return rs;
    }

    @Override
    public String toString() {
        return "BAANbkLoginActuator{" +
                "id=" + id +
                ", actuatorCreateTime=" + createTime +
                ", additionalRequestKey='" + additionalRequestKey + '\'' +
                ", taskID='" + taskId + '\'' +
                ", entryID=" + entryId +
                ", accountName='" + accountName + '\'' +
                ", bankID=" + bankId +
                ", bankName='" + bankName + '\'' +
                ", isAbandon=" + abandoned +
                ", isLoginSuccess=" + loginSuccess +
                ", isImportSuccess=" + importSuccess +
                ", lastExecutorStatus=" + lastExecutorStatus +
                ", lastLoginVerification=" + lastLoginVerification +
                ", lastInteractionsTime=" + lastInteractionsTime +
                '}';
    }


}
