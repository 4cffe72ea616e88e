package app.flow;

public final class EmitContinuation extends gb.c_2 {
    public Object result;
    public int labelBits;
    public final AppOpenAdWrapper owner;

    public EmitContinuation(AppOpenAdWrapper owner, eb.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        labelBits |= Integer.MIN_VALUE;
        return owner.emit(null, this);
    }
}
