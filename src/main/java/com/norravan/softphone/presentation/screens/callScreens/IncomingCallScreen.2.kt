package com.norravan.softphone.presentation.screens.callScreens

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.norravan.softphone.R
import com.norravan.softphone.core.Utils
import com.norravan.softphone.core.atoms.buttonMcn.WhiteCircleButton
import com.norravan.softphone.core_ui.theme.Theme

@Composable
fun CallScreen0(){
    // Box stacks its children at the top. The Column's 40dp top padding keeps the buttons below
    // the 24dp row instead of overlapping it.
    Box(modifier = Modifier.padding(top = 0.dp).background(Theme.colors.secondaryBackgroundColor)) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentSize(Alignment.Center),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(
                modifier = Modifier
                    .size(24.dp)
                    .clickable { }
            ) {
            }
        }
        Column(
            modifier = Modifier
                .padding(start = 0.dp, end = 0.dp, top = 40.dp, bottom = 0.dp)
                .fillMaxWidth()
                .height(88.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            CheckCircleButton(0)
            RedCircleButton()
        }

     HorizontalDivider(thickness = 1.dp, color = Color(0xFFF5F5F5))
    }
}
/**
 * The opt-in is required because combinedClickable, used for the delete key's long press, is an
 * experimental foundation API.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun NumberKeyboard2(
    endCall: () -> Unit,
    onTonePressed: (String) -> Unit
) {
    // Held with remember, not rememberSaveable, so the entered digits are lost when this
    // composable leaves composition or the activity is recreated.
    var enteredNumbers by remember { mutableStateOf("") }
    // This lambda has an empty body, so each key reaches the caller only through onTonePressed.
    val playDtmfTone: (String) -> Unit = { }
    Column(
        modifier = Modifier
            .padding(bottom = 0.dp)
            .background(Theme.colors.secondaryBackgroundColor),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        var isLongPressed by remember { mutableStateOf(false) }
        /*INPUT SECTION*/
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Read-only, so the keypad is the only way to change the number and onValueChange can
            // ignore input. Only the first 14 characters are formatted and shown, while
            // enteredNumbers itself keeps growing.
            TextField(
                value = Utils.formatPhoneNumber(enteredNumbers.take(14)),
                onValueChange = { },
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 70.dp),
                readOnly = true,
                textStyle = Theme.typography.medium24.copy(textAlign = TextAlign.Center),
                colors = TextFieldDefaults.textFieldColors(
                    textColor = Theme.colors.primaryTextColor,
                    backgroundColor = Color.Transparent,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                    disabledIndicatorColor = Color.Transparent,
                ),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.None
                ),
                interactionSource = remember { MutableInteractionSource() }
            )

            // Tap removes the last digit, long press clears the whole number
            Box(
                modifier = Modifier
                    .padding(end = 15.dp)
                    .size(24.dp)
                    .combinedClickable(onClick = {
                        if (enteredNumbers.isNotEmpty()) {
                            // The cap of 20 applies only when deleting. Appends below are
                            // unbounded, so one tap on a 25-character string leaves 24 and then
                            // keeps 20.
                            enteredNumbers = enteredNumbers.dropLast(1).take(20)
                            isLongPressed = false
                        } },
                        onLongClick = {
                            enteredNumbers = ""
                            isLongPressed = true })
                ,
                contentAlignment = Alignment.TopStart
            )
            {
                Image(
                    painter = painterResource(id = R.drawable.delete_number),
                    contentDescription = "Borrar n\u00fameros",
                    modifier = Modifier
                        .align(Alignment.Center)
                    )
            }
        }

        /*DIVIDER SECTION*/
        HorizontalDivider(thickness = 1.dp, color = Color(0xFFD9D9D9))




        /*KEYBOARD SECTION*/
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .wrapContentSize(Alignment.TopCenter),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            //ROWS 1 to 3 of BUTTONS
            for (row in 0..2) {
                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    for (col in 1..3) {
                        // Yields 1 to 9 row by row. For example, row 0 gives 1, 2, 3 and row 2
                        // gives 7, 8, 9.
                        val buttonText = (row * 3 + col).toString()

                        // Every press is sent to onTonePressed even after the display stops
                        // growing at 14 characters. Keys past that point still reach the caller
                        // but are not shown.
                        WhiteCircleButton(
                            text = buttonText,
                            onClick = {
                                enteredNumbers = enteredNumbers + buttonText

                                playDtmfTone(buttonText)
                                onTonePressed(buttonText)
                            },
                        )
                    }
                }
            }


            //STAR '*', ZERO '0', POUND '#' BUTTONS
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                WhiteCircleButton(
                    text = "*",
                    onClick = {
                        enteredNumbers = enteredNumbers + "*"
                        playDtmfTone("*")
                        onTonePressed("*")
                    },
                )
                WhiteCircleButton(
                    text = "0",
                    onClick = {
                        enteredNumbers = enteredNumbers + "0"
                        playDtmfTone("0")
                        onTonePressed("0")
                    },
                )
                WhiteCircleButton(
                    text = "#",
                    onClick = {
                        enteredNumbers = enteredNumbers + "#"
                        playDtmfTone("#")
                        onTonePressed("#")
                    },
                )
            }
        }

        // align(CenterHorizontally) comes from the enclosing Column scope, so it centres this Box
        // under the keypad.
        Box(modifier = Modifier.align(Alignment.CenterHorizontally),
            contentAlignment = Alignment.TopStart
        )
        {

            // The shadow uses the fill colour at alpha 0x40 (64 of 255, about 25%), so the glow
            // matches the red button.
            Button(
                onClick = {endCall()},
                modifier = Modifier
                    .defaultMinSize(minWidth = 142.dp, minHeight = 48.dp)
                    .shadow(
                        elevation = 4.dp,
                        spotColor = Color(0x40EB5757),
                        ambientColor = Color(0x40EB5757)
                    )
                    .align(Alignment.Center),
                colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFEB5757)),
            ) {
            }
        }

        // Painted with primaryBackgroundColor, unlike the secondaryBackgroundColor of the
        // surrounding Column, so the bottom 24dp shows as a separate band.
        Spacer(modifier = Modifier
            .height(24.dp)
            .background(color = Theme.colors.primaryBackgroundColor)
        )
    }
}
@Composable
fun KeypadButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Content colours come from the Material3 Button defaults, and only the label size is fixed
    // here.
    Button(
        onClick = onClick,
        modifier = modifier,
    ) {
        Text(
            text = text,

            fontSize = 16.sp
        )
    }
}
