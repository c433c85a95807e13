package me.com.mitario.ui.facialrecognition;

/**
 * The component returned by generatedComponent() is cast to this type so the fragment can inject itself.
 */
public interface FacialRecognitionFragmentInjector {
	void inject(FacialRecognitionFragment facialRecognitionFragment);
}
