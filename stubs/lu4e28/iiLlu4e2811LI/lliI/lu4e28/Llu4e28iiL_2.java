// Stand-in for RxJava3's Disposable under its obfuscated name: real, an RxJava3 Disposable.
package lu4e28.iiLlu4e2811LI.lliI.lu4e28;

import io.reactivex.rxjava3.disposables.Disposable;

public interface Llu4e28iiL_2 extends Disposable {
}
