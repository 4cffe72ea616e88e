package app.splash

import androidx.fragment.app.Fragment
import melbenex.photosrecovery.allrecovery.R

// The first page the splash shows when the remote flow asks for it.
class FirstSplashPage : Fragment(R.layout.activity_splash)
