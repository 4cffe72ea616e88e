package app.splash

import androidx.fragment.app.Fragment
import melbenex.photosrecovery.allrecovery.R

// The second page the splash shows when the remote flow asks for it.
class SecondSplashPage : Fragment(R.layout.activity_splash)
