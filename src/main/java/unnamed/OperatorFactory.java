package unnamed;

/**
 * Builds the subscriber chain for one of several operators, selected by {@code mode}.
 */
public final class OperatorFactory implements Func1 {

    public final int mode;

    public final Object target;

    public OperatorFactory( final LifecycleFunction onDispose ) {
        this.mode = 3;
        this.target = new ExifReader( onDispose, 13 );
    }

    /**
     * target must match what call casts it to: a FeedBackCallback for mode 0 and a Selector for
     * mode 1. Any mode above 3 is handled as mode 4 and needs a SelectorState.
     */
    public OperatorFactory( final Object target, final int mode ) {
        this.mode = mode;
        this.target = target;
    }

    public OperatorFactory() {
        this.mode = 1;
        this.target = Selector.DEFAULT;
    }

    public OperatorFactory( final Selector selector ) {
        this.mode = 4;
        this.target = new SelectorState( selector );
    }

    @Override
    public Object call( final Object arg ) {
        final BaseSubscriber item = (BaseSubscriber) arg;

        switch ( mode ) {
            case 0: {
                final FeedBackCallback feedBackCallback = (FeedBackCallback) target;

                // The callback fires once per subscription, before the subscriber is returned.
                feedBackCallback.onSubscribe();

                return new OperatorSubscriber( item, item );
            }
            case 1: {
                final SelectorSubscriber selectorSubscriber = new SelectorSubscriber( item, (Selector) target );
                // The subscriber is added to item before the producer is set, so unsubscribing
                // item also unsubscribes it.
                item.add( selectorSubscriber );
                item.setProducer( selectorSubscriber.producer );
                return selectorSubscriber;
            }
            case 2: {
                final DelegatingProducer producer = new DelegatingProducer();
                final SwitchableSubscription subscription = new SwitchableSubscription( 1 );
                final ArbitratedSubscriber arbitratedSubscriber = new ArbitratedSubscriber( this, item, producer, subscription );
                // The subscription first holds the arbitrated subscriber, and item owns the
                // subscription, so unsubscribing item reaches the subscriber.
                subscription.set( arbitratedSubscriber );
                item.add( subscription );
                item.setProducer( producer );
                return arbitratedSubscriber;
            }
            case 3: {
                final ForwardingSubscriber forwardingSubscriber = new ForwardingSubscriber( this, item, item );
                item.add( forwardingSubscriber );
                return forwardingSubscriber;
            }
            default: {
                final SelectorStateSubscriber stateSubscriber = new SelectorStateSubscriber( item, (SelectorState) target );
                final StateProducer producer = new StateProducer( stateSubscriber );
                final ProducerSubscriber producerSubscriber = new ProducerSubscriber( item, stateSubscriber, producer );
                item.add( producerSubscriber );
                item.setProducer( producer );
                return producerSubscriber;
            }
        }
    }
}
