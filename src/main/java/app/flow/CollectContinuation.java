package app.flow;

public final class CollectContinuation extends gb.c_2 {
    public ProgressController current;
    public Cb.h_2 collector;
    public Object result;
    public int labelBits;
    public final ProgressController owner;

    public CollectContinuation(ProgressController owner, eb.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        labelBits |= Integer.MIN_VALUE;
        return owner.a(null, this);
    }
}
