// Stand-in for AndroidX lifecycle's MutableLiveData under its shrunk name f.n.r (Rule A): a real
// MutableLiveData; a posts the value to the main thread.
package f.n;

import androidx.lifecycle.MutableLiveData;

public class r<T> extends MutableLiveData<T> {

    public void a(T value) {
        postValue(value);
    }
}
