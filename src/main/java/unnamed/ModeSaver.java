/*
 * An RxJava Subscriber whose behaviour depends on the mode fixed at construction. The no-arg
 * constructor picks mode 3, the only case whose onNext does work. It stores the received
 * SwitchBean, or a default when the value is null, in ComponentHolder.shared.target, then writes
 * it as MessagePack bytes through CacheFiles. In modes 0 to 2 onNext discards the value, and
 * onCompleted does nothing in any mode.
 */
package unnamed;

import com.quarevan.financial.data.ProtocolAgreementBean;
import com.quarevan.financial.data.entity.SwitchBean;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.util.Objects;

import org.msgpack.packer.Packer;
import rx.Subscriber;
import rx.exceptions.OnErrorNotImplementedException;

public class ModeSaver extends Subscriber {
  /**
   * Read by onNext and onError; 0, 1 and 2 are handled explicitly, and any other value takes the
   * default branches.
   */
  public final int mode;

  private final void handleFailure(Throwable throwable) {

  }

  private void logError(Throwable t) {
  }

  private final void reportError(Throwable throwable) {
  }

  private final void prepare() {

  }

  private void reset() {

  }

  private final void release() {
  }

  private final void cancel() {
  }

  private void handleValue(Object o) {
  }

  private final void emitValue(Object o) {
  }

  public ModeSaver() {
    super();
    this.mode = 3;

    ComponentHolder shared = ComponentHolder.shared;
  }


  @Override
  public void onCompleted() {
    int mode = this.mode;
  }

  @Override
  public void onError(Throwable throwable) {
    // Only mode 2 rethrows, wrapped in OnErrorNotImplementedException. Every other mode drops the
    // error.
    switch (this.mode) {
      case 0:
      case 1: {
        return;
      }
      case 2: {
        throw new OnErrorNotImplementedException(throwable);
      }
      default: {
        return;
      }
    }
  }

  @Override
  public void onNext(Object value) {
    switch (this.mode) {
      case 0: {
        ProtocolAgreementBean agreementBean = (ProtocolAgreementBean) value;
        return;
      }
      case 1: {
        return;
      }
      case 2: {
        return;
      }
      default: {
        // In the default mode the value must be a SwitchBean or null, otherwise this cast throws.
        SwitchBean appContext = (SwitchBean) value;
        ComponentHolder shared = ComponentHolder.shared;
        Objects.toString(appContext);

        ComponentHolder holder = ComponentHolder.shared;
        if (appContext != null) {
          holder.target = appContext;
        } else {
          // A null value is replaced by SwitchBean.getDefaultMode(0), so both target and the
          // written file always get a non-null bean.
          appContext = SwitchBean.getDefaultMode(0);
          holder.target = appContext;
        }

        // Persist the chosen mode as MessagePack data
        synchronized (AppUtils.class) {
          // This runs while holding the AppUtils.class lock, so it cannot overlap other code that
          // locks the same class.
          ByteArrayOutputStream stream = new ByteArrayOutputStream();
          Packer packer = CacheFiles.MESSAGE_PACK.createPacker(stream);
          try {
            packer.write(appContext);
            // An EOFException is dropped silently, and other failures are only printed. In both
            // cases the file may not be written, while target has already been updated.
            CacheFiles.writeSwitchFile(stream.toByteArray());
          } catch (EOFException ex) {
          } catch (Exception ex) {
            ex.printStackTrace();
          } finally {
            // Both stream and packer are closed whether the write succeeded or failed.
            SdkHelper.closeQuietly(stream);
            SdkHelper.closeQuietly(packer);
          }

          return;
        }
      }
    }
  }

  /**
   * Any int is accepted; values other than 0, 1 and 2 behave exactly like mode 3.
   */
  public ModeSaver(int caseIndex) {
    this.mode = caseIndex;
  }

}
