// Stand-in for the (obfuscated) RxHttp client's observable call: real, runs the request on OkHttp's dispatcher and emits the body text through RxJava3.
package LiLl1L;

import java.io.IOException;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class ObservableCall {

    private final Observable<String> observable;

    ObservableCall(iu4e28lliIi param) {
        this(Observable.create(emitter -> {
            Call call = param.client().newCall(param.buildRequest());
            emitter.setCancellable(call::cancel);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call c, IOException e) {
                    emitter.tryOnError(e);
                }

                @Override
                public void onResponse(Call c, Response response) {
                    try (ResponseBody body = response.body()) {
                        if (!response.isSuccessful()) {
                            // A non-2xx status is reported as a plain IOException here, whereas
                            // RxHttp throws its HttpStatusCodeException, which carries the status
                            // code and body.
                            emitter.tryOnError(new IOException("HTTP " + response.code() + " " + response.message()
                                    + " for " + c.request().url()));
                            return;
                        }
                        emitter.onNext(body == null ? "" : body.string());
                        emitter.onComplete();
                    } catch (IOException e) {
                        emitter.tryOnError(e);
                    }
                }
            });
        }));
    }

    private ObservableCall(Observable<String> observable) {
        this.observable = observable;
    }

    /** observeOn */
    public ObservableCall lIllII1(Scheduler scheduler) {
        return new ObservableCall(observable.observeOn(scheduler));
    }

    /** subscribe(onNext, onError) */
    public Disposable LII(Consumer<? super String> onNext, Consumer<? super Throwable> onError) {
        return observable.subscribe(onNext, onError);
    }
}
